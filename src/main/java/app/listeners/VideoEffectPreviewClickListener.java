/*
 * Hides the blur settings panel of the video effect preview on tap, handing it to the activity's
 * hideSettingLayout to do the hiding.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class VideoEffectPreviewClickListener implements View.OnClickListener {

    private final VideoEffectPreviewActivity activity;

    public VideoEffectPreviewClickListener(VideoEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSettingLayout(activity.blurSettingLayout);
    }
}
