package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageStitchPreviewActivity;

public class ImageStitchToggleClickListener implements View.OnClickListener {
    public final ImageStitchPreviewActivity activity;

    public ImageStitchToggleClickListener(ImageStitchPreviewActivity imageStitchPreviewActivity) {
        this.activity = imageStitchPreviewActivity;
    }

    @Override
    public final void onClick(View v) {
        // An alpha of 0.8 on the second button marks it selected, so repeat clicks do nothing; the
        // preview refreshes only once an image exists.
        if (this.activity.secondOptionButton.getAlpha() != 0.8f) {
            this.activity.firstOptionButton.setAlpha(1.0f);
            this.activity.secondOptionButton.setAlpha(0.8f);
            if (this.activity.stitchedImage != null) {
                this.activity.updatePreview();
            }
        }
    }
}
