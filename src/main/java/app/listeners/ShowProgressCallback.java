/*
 * Handles the end of an FFmpeg run started from the progress screen and picks one of three paths
 * by return code. 0 fills the result text views from the activity's output name and path,
 * registers the output file with the duration, then hides the progress layout and shows the song
 * layout. 255 calls cancelAndDeleteOutput, and any other code calls resetOnFailure.
 */
package app.listeners;

import android.view.View;

import app.helper.MediaUtils;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import jp.gartenia.android.video_editor_pro.R;

/** @implNote callback for video and audio processing operations */
public class ShowProgressCallback implements ExecuteCallback {

    private final float durationMs;
    private final ShowProgressActivity activity;


    public ShowProgressCallback(ShowProgressActivity activity, float durationMs) {
        this.activity = activity;
        this.durationMs = durationMs;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        if (returnCode == 0) {
            activity.songNameText.setText(activity.outputName);
            activity.songPathText.setText(activity.outputPath);
            // The float is cast to long before the division, so 65432.7 ms becomes 65432 and then
            // 65 whole seconds, while registerAudioFile gets the unrounded float.
            activity.durationText.setText(
                    MediaUtils.formatDuration(
                            activity, (long) durationMs / 1000L));
            activity.formatText.setText(
                    MediaUtils.getFileExtension(activity.outputPath));
            activity.artistNameText.setText(
                    activity.getResources().getString(R.string.app_name));

            activity.registerAudioFile(activity.outputPath, durationMs);
            activity.progressLayout.setVisibility(View.GONE);
            activity.songLayout.setVisibility(View.VISIBLE);

        }

        /* if the user selected to cancel the operation */ else if (returnCode == 255) {

            activity.cancelAndDeleteOutput();
        }

        /* if the operation failed */ else {
            activity.resetOnFailure();
        }
    }
}
