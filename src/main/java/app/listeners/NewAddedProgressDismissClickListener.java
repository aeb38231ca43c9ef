/*
 * Only closes the dialog on click, unlike the cancel listener for the same activity, which also
 * stops FFmpeg, cleans up and finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;

/** @implNote click listener for the cancel button */
public class NewAddedProgressDismissClickListener implements android.view.View.OnClickListener {

    private final Dialog dialog;

    /**
     * The activity argument is unused.
     */
    public NewAddedProgressDismissClickListener(NewAddedProgressActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // dismiss dialog
        dialog.dismiss();
    }
}
