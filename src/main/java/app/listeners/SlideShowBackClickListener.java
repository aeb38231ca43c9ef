/*
 * Back button handler for the slideshow preview; it calls the activity's onBackPressed, so the
 * button matches the system back behavior there.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SlideShowPreviewActivity;

public class SlideShowBackClickListener implements View.OnClickListener {
    public final SlideShowPreviewActivity activity;

    public SlideShowBackClickListener(SlideShowPreviewActivity slideShowPreviewActivity) {
        this.activity = slideShowPreviewActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
