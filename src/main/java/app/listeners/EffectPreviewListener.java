/*
 * Click handler that asks the effect preview activity to hide its canny settings panel, passing
 * that panel to the activity's generic hide method.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class EffectPreviewListener implements View.OnClickListener {
    public final VideoEffectPreviewActivity activity;

    public EffectPreviewListener(VideoEffectPreviewActivity videoEffectPreviewActivity) {
        this.activity = videoEffectPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSettingLayout(activity.cannySettingLayout);
    }
}
