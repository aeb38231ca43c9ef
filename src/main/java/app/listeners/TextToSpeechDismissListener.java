/*
 * Dismisses the given dialog when the view it is attached to is clicked, leaving the
 * text-to-speech activity as it is.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.TextToSpeechActivity;

public class TextToSpeechDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public TextToSpeechDismissListener(TextToSpeechActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
