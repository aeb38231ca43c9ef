/*
 * Dismisses the dialog it was given whenever the attached view is clicked, and leaves the activity
 * itself untouched.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;

/** @implNote click listener for the cancel button */
public class AllSongListDialogDismissClickListener implements android.view.View.OnClickListener {

    private final Dialog dialog;

    /**
     * The activity parameter is accepted but not kept; only the dialog is stored.
     */
    public AllSongListDialogDismissClickListener(AllSongListActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // exit the dialog
        dialog.dismiss();
    }
}
