/*
 * Sends clicks on this video join preview control to the activity's onBackPressed, so the control
 * behaves exactly like the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoJoinPreviewActivity;

public class VideoJoinPreviewBackPressListener implements View.OnClickListener {
    public final VideoJoinPreviewActivity activity;

    public VideoJoinPreviewBackPressListener(VideoJoinPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
