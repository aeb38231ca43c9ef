/*
 * Click handler that asks ImageEffectPreviewActivity to hide its noise settings, passing that
 * layout to the activity's shared hideSettingLayout method.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

public class ImageEffectPreviewClickListener4 implements View.OnClickListener {
    public final ImageEffectPreviewActivity activity;
    public ImageEffectPreviewClickListener4(ImageEffectPreviewActivity v2)
    {
        this.activity = v2;
    }
    @Override
    public void onClick(View v) {
        activity.hideSettingLayout(activity.noiseSettingLayout);
    }
}
