/*
 * Completion callback for an FFmpeg run that updates the progress screen. On success it fills the
 * song info views from the activity's output fields, hands the file and totalDuration to
 * loadOutput, and swaps the progress layout for the song layout. The other status codes go to
 * showCancelled or onProcessFailed.
 */
package app.listeners;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.R;

/**
 * Maps status codes to screens: 0 completes, 255 is a cancel, and any other code is a failure.
 */
public class VideoProgressListener implements ExecuteCallback {
    public final ShowVideoProgressActivity activity;

    public VideoProgressListener(ShowVideoProgressActivity showVideoProgressActivity) {
        this.activity = showVideoProgressActivity;
    }

    @Override
    public void apply(long j, int i) {
        if (i == 0) {
            this.activity.songName.setText(this.activity.outputName);
            this.activity.songPath.setText(this.activity.outputFilePath);
            // totalDuration is divided by 1000 before formatting. For example, 95000 becomes 95.
            this.activity.durationText.setText(MediaUtils.formatDuration(this.activity, (long) this.activity.totalDuration / 1000));
            // 8 is View.GONE and 0 is View.VISIBLE, so the progress views disappear and the result
            // views take their place.
            this.activity.progressBar.setVisibility(8);
            this.activity.formatText.setText(MediaUtils.getFileExtension(this.activity.outputFilePath));
            this.activity.artistName.setText(this.activity.getResources().getString(R.string.app_name));
            this.activity.loadOutput(this.activity.outputFilePath, this.activity.totalDuration);
            this.activity.progressLayout.setVisibility(8);
            this.activity.songLayout.setVisibility(0);
            // A failure while showing the close layout is swallowed, after the layout switch above
            // has already happened.
            try {
                this.activity.closeLayout.setVisibility(0);
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else if (i == 255) {
            this.activity.showCancelled();
        } else {
            this.activity.onProcessFailed();
        }
    }
}
