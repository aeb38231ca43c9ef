/*
 * Hides the noise settings panel on the video effect preview screen by passing it to the
 * activity's hideSettingLayout when clicked.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class VideoEffectPreviewListener implements View.OnClickListener{
    public final VideoEffectPreviewActivity activity;
    public VideoEffectPreviewListener(VideoEffectPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.hideSettingLayout(activity.noiseSettingLayout);
    }
}
