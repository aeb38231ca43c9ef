/*
 * On click, asks the effect preview screen to hide its canny settings layout by passing that
 * layout to hideSettingLayout.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class VideoEffectReapplyListener implements View.OnClickListener {
    public final VideoEffectPreviewActivity activity;

    public VideoEffectReapplyListener(VideoEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSettingLayout(activity.cannySettingLayout);
    }
}
