/*
 * On click, asks the video-effect preview activity to hide its vignette setting panel. No effect
 * values are read or changed here.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class VideoEffectApplyListener2 implements View.OnClickListener {
    public final VideoEffectPreviewActivity activity;
    public VideoEffectApplyListener2(VideoEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSettingLayout(activity.vignetteSettingLayout);
    }
}
