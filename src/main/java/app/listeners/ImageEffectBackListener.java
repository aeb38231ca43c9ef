/*
 * Routes a click to the image effect preview screen's back handling, so the button acts the same
 * as the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

public class ImageEffectBackListener implements View.OnClickListener {
    public final ImageEffectPreviewActivity activity;

    public ImageEffectBackListener(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
