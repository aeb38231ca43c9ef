/*
 * Click handler that only dismisses the given dialog; the activity passed to the constructor is
 * not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ReverseAudioActivity;

public class ReverseAudioDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ReverseAudioDismissListener(ReverseAudioActivity reverseAudioActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
