package app.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;

/** @implNote click listener for the cancel button */
public class ExtractFrameCancelClickListener implements android.view.View.OnClickListener {

    /**
     * May be null. It is checked for null and existence before deletion.
     */
    private final File file;
    private final ExtractFrameActivity activity;

    public ExtractFrameCancelClickListener(ExtractFrameActivity activity,
                                           File file) {
        this.activity = activity;
        this.file = file;
    }

    /**
     * The order is: close the dialog, cancel FFmpeg, delete any output, then finish. A null or
     * missing file skips the deletion.
     */
    @Override
    public void onClick(View v) {

        // dismiss the dialog
        activity.permissionDialog.dismiss();

        // cancel the ongoing FFmpeg operation in progress
        Config.nativeFFmpegCancel(0L);


        // if the result file exists
        if (file != null && file.exists()) {

            // delete the result file
            ExtractFrameActivity.deleteRecursively(file);
        }

        // finish the activity
        activity.finish();
    }
}
