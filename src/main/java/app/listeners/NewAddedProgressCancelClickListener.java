package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;

import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;

/** @implNote click listener for the cancel button */
public class NewAddedProgressCancelClickListener implements android.view.View.OnClickListener {

    private final NewAddedProgressActivity activity;
    private final Dialog dialog;

    public NewAddedProgressCancelClickListener(NewAddedProgressActivity activity,
                                               Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The order is: close the dialog, cancel the FFmpeg run, clean up through the activity, then
     * finish. cleanUp runs only after the cancel call.
     */
    @Override
    public void onClick(View v) {

        // exit the dialog
        dialog.dismiss();

        // cancel the current running FFmpeg operation
        Config.nativeFFmpegCancel(0L);

        // clean up after the cancelled operation
        activity.cleanUp();

        // finish the activity
        activity.finish();
    }
}
