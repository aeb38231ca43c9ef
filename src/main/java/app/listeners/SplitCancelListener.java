/*
 * Cancels a running split by dismissing its dialog, stopping native FFmpeg work, deleting partial
 * output and temporary files, and closing the progress screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import com.arthenica.mobileffmpeg.FFmpeg;
import jp.gartenia.android.video_editor_pro.Activity.ShowSplitProgressActivity;

public class SplitCancelListener implements View.OnClickListener {
    public final ShowSplitProgressActivity activity;
    public final File outputFile;
    public final File tempFile;
    public final Dialog dialog;

    public SplitCancelListener(ShowSplitProgressActivity showSplitProgressActivity, Dialog dialog, File outputFile, File tempFile) {
        this.activity = showSplitProgressActivity;
        this.dialog = dialog;
        this.outputFile = outputFile;
        this.tempFile = tempFile;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Reading the counter makes sure its class is initialised before cancelling
        AtomicLong executionCounter = FFmpeg.executionIdCounter;
        // Native FFmpeg work is cancelled through Config with an argument of 0 before any files
        // are removed.
        Config.nativeFFmpegCancel(0);
        // The null checks let a caller pass no file for either slot; the results of delete are not
        // checked.
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        // The screen closes after cleanup even if a delete failed.
        activity.finish();
    }
}
