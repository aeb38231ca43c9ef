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
        // An alpha of 0.8 on the vertical layout marks it selected, so repeat clicks do nothing; the
        // list is rebuilt only when image paths exist.
        if (this.activity.verticalLayout.getAlpha() != 0.8f) {
            this.activity.horizontalLayout.setAlpha(1.0f);
            this.activity.verticalLayout.setAlpha(0.8f);
            if (this.activity.imagePaths != null) {
                this.activity.setupList();
            }
        }
    }
}
