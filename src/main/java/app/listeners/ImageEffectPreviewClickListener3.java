/*
 * Click listener that closes the noise settings panel by passing the activity's noiseSettingLayout
 * to its hideSettingLayout method; other setting layouts stay as they are.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

/**
 * Hides the noise setting layout.
 */
public class ImageEffectPreviewClickListener3 implements View.OnClickListener {

    public final ImageEffectPreviewActivity activity;

    public ImageEffectPreviewClickListener3(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSettingLayout(activity.noiseSettingLayout);
    }
}
