/*
 * Tap handler that asks the image effect preview to hide its blur setting layout through
 * hideSettingLayout; no other state is touched here.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

public class ImageEffectPreviewTapListener implements View.OnClickListener {
    public final ImageEffectPreviewActivity activity;

    public ImageEffectPreviewTapListener(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSettingLayout(activity.blurSettingLayout);
    }
}
