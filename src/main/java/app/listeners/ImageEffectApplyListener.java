/*
 * Closes the canny settings panel on the image-effect preview by asking the activity to hide that
 * layout.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

public class ImageEffectApplyListener implements View.OnClickListener {
    public final ImageEffectPreviewActivity activity;

    public ImageEffectApplyListener(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSettingLayout(activity.cannySettingLayout);
    }
}
