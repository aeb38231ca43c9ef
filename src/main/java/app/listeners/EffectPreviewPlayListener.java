/*
 * Click handler whose only action is calling hideSettingLayout with the activity's
 * frameSettingLayout. It keeps no state beyond the activity reference.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class EffectPreviewPlayListener implements  View.OnClickListener {
    public final VideoEffectPreviewActivity activity;

    public EffectPreviewPlayListener(VideoEffectPreviewActivity videoEffectPreviewActivity) {
        this.activity = videoEffectPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideSettingLayout(this.activity.frameSettingLayout);
    }
}
