/*
 * Dismisses the dialog given at construction whenever the attached view is clicked; the speed
 * activity passed in is not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;

/** @implNote click listener for the cancel button */
public class VideoSpeedDismissClickListener implements android.view.View.OnClickListener {

    private final Dialog dialog;

    /**
     * Only the dialog is stored; the activity argument is unused.
     */
    public VideoSpeedDismissClickListener(VideoSpeedActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // dismiss dialog
        dialog.dismiss();
    }
}
