/*
 * Click handler that closes the text-to-speech dialog given at construction and does nothing more.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.TextToSpeechActivity;

public class TextToSpeechDismissListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public TextToSpeechDismissListener2(TextToSpeechActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
