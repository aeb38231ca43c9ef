package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;

/**
 * Close image of the "cancel the running job?" dialog: only closes the dialog, the job goes on.
 */
public class CutAudioDialogCancelImageListener implements View.OnClickListener {
    public final Dialog dialog;

    public CutAudioDialogCancelImageListener(CutAudioActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
