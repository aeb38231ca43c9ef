/*
 * Sends a click to the video activity's onBackPressed, so this control and the system back key
 * share one exit path.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoActivity;

public class VideoBackListener implements View.OnClickListener {
    public final VideoActivity activity;
    public VideoBackListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
