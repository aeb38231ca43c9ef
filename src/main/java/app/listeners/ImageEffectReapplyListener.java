/*
 * Click handler that asks the image effect preview to hide its canny settings panel. It passes
 * that panel to the activity's hideSettingLayout.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

public class ImageEffectReapplyListener implements View.OnClickListener {

    private final ImageEffectPreviewActivity activity;

    public ImageEffectReapplyListener(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSettingLayout(activity.cannySettingLayout);
    }
}
