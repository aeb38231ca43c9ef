/*
 * Closes the given dialog on a tap. The video-to-audio activity passed to the constructor is not
 * stored, so only the dialog is referenced.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    public DismissDialogClickListener(VideoToAudioActivity activity, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
