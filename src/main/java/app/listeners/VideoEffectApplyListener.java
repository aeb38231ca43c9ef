/*
 * Closes the vignette settings panel when tapped by passing that panel to the activity's
 * hideSettingLayout.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class VideoEffectApplyListener implements View.OnClickListener {

    public final VideoEffectPreviewActivity activity;

    public VideoEffectApplyListener(VideoEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSettingLayout(activity.vignetteSettingLayout);
    }
}
