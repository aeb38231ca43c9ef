/*
 * On click, passes the boomerang screen's finished video path to the shared video-share helper.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.BoomerangProgressActivity;

public class BoomerangProgressRetryListener implements View.OnClickListener {
    public final BoomerangProgressActivity activity;

    public BoomerangProgressRetryListener(BoomerangProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // A null finalVideoPath makes the tap a no-op, and any exception from sharing is
            // caught and only logged, so the screen stays up.
            if (activity.finalVideoPath != null) {
                MediaUtils.shareVideo(activity, activity.finalVideoPath);
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
