/*
 * Forwards a click on the image stitch preview's back button to onBackPressed, so it acts like the
 * system Back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageStitchPreviewActivity;

public class ImageStitchPreviewBackListener implements View.OnClickListener{
    public final ImageStitchPreviewActivity activity;
    public ImageStitchPreviewBackListener(ImageStitchPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
