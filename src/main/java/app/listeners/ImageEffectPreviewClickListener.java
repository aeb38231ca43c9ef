/*
 * Hides the vignette settings panel of the image effect preview when tapped, delegating the hiding
 * to the activity's hideSettingLayout.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

public class ImageEffectPreviewClickListener implements View.OnClickListener {

    private final ImageEffectPreviewActivity activity;

    public ImageEffectPreviewClickListener(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSettingLayout(activity.vignetteSettingLayout);
    }
}
