/*
 * Shares the finished output from the progress screen. When outputPath is set, the id
 * MediaUtils.getAudioId finds for it is passed to MediaUtils.shareAudio.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;

public class ShareFileListener implements View.OnClickListener {
    public final ShowProgressActivity activity;

    public ShareFileListener(ShowProgressActivity showProgressActivity) {
        this.activity = showProgressActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.outputPath != null) {
                MediaUtils.shareAudio(activity, MediaUtils.getAudioId(activity, activity.outputPath));
            }
        } catch (Exception unused) {
            // Failures are logged only, so a tap may do nothing visible.
            Log.e("error", "Error");
        }
    }
}
