/*
 * Keeps a reference to the effect preview activity and, on click, asks that activity to close one
 * of its settings panels; it holds no other state.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class VideoEffectPreviewClickListener2 implements View.OnClickListener{
    public final VideoEffectPreviewActivity activity;

    public VideoEffectPreviewClickListener2(VideoEffectPreviewActivity videoEffectPreviewActivity) {
        this.activity = videoEffectPreviewActivity;
    }

    @Override
    public final void onClick(View v) {
        // Hides the noise settings panel through the activity's own helper.
        this.activity.hideSettingLayout(this.activity.noiseSettingLayout);
    }
}
