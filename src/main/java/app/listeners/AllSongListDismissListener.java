/*
 * Click listener that closes one dialog. The activity passed to the constructor is not stored;
 * only the dialog is kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;

/**
 * Dismisses the given dialog.
 */
public class AllSongListDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public AllSongListDismissListener(AllSongListActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing a dialog that is already closed does nothing, so repeated taps need no guard.
        dialog.dismiss();
    }
}
