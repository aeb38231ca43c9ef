/*
 * Completion callback for the mobile-ffmpeg job of the progress screen, with three outcomes.
 * Success fills and shows the result card and loads the output, cancel calls showCancelled, and
 * every other code calls onProcessFailed.
 */
package app.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.Config;

import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.R;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import app.helper.MediaUtils;

public class ShowVideoProgressListener implements ExecuteCallback {
    public final ShowVideoProgressActivity activity;
    public final float totalDuration;

    public ShowVideoProgressListener(ShowVideoProgressActivity activity, float totalDuration) {
        this.activity = activity;
        this.totalDuration = totalDuration;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            activity.songName.setText(activity.outputName);
            activity.songPath.setText(activity.outputFilePath);
            // The cast binds before the division: a totalDuration of 12345.6 becomes 12345 and
            // then 12, which is what formatDuration receives.
            activity.durationText.setText(MediaUtils.formatDuration(activity, (long) totalDuration / 1000));
            activity.formatText.setText(MediaUtils.getFileExtension(activity.outputFilePath));
            activity.artistName.setText(activity.getResources().getString(R.string.app_name));
            // loadOutput gets the output path and the unrounded float duration before the progress
            // layout is hidden.
            activity.loadOutput(activity.outputFilePath, totalDuration);
            activity.progressLayout.setVisibility(View.GONE);
            activity.songLayout.setVisibility(View.VISIBLE);
        } else if (returnCode == Config.RETURN_CODE_CANCEL) {
            activity.showCancelled();
        } else {
            activity.onProcessFailed();
        }
    }
}
