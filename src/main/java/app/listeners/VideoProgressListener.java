package app.listeners;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.R;

/**
 * Maps status codes to screens: 0 completes, 255 fails, and any other code counts as progress.
 */
public class VideoProgressListener implements m2.b_2 {
    public final ShowVideoProgressActivity activity;

    public VideoProgressListener(ShowVideoProgressActivity showVideoProgressActivity) {
        this.activity = showVideoProgressActivity;
    }

    @Override
    public void a(long j, int i) {
        if (i == 0) {
            this.activity.nameText.setText(this.activity.outputName);
            this.activity.pathText.setText(this.activity.outputPath);
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.activity.progressBar.setVisibility(8);
            this.activity.extensionText.setText(MediaUtils.getFileExtension(this.activity.outputPath));
            this.activity.titleText.setText(this.activity.getResources().getString(R.string.app_name));
            this.activity.progressLayout.setVisibility(8);
            this.activity.completeLayout.setVisibility(0);
            // A failure while showing the share button is swallowed, after the layout switch above
            // has already happened.
            try {
                this.activity.shareButton.setVisibility(0);
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else if (i == 255) {
            this.activity.showFailure();
        } else {
            this.activity.updateProgress();
        }
    }
}
