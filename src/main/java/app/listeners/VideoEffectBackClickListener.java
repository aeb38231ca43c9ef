/*
 * Ends the video effect preview screen on click by calling its onBackPressed, so the screen's own
 * back handling runs.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class VideoEffectBackClickListener implements View.OnClickListener {
    public final VideoEffectPreviewActivity activity;

    public VideoEffectBackClickListener(VideoEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
