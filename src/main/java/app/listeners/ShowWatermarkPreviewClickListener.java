/*
 * Sends a back-button click to the activity's goBack method rather than onBackPressed, so the
 * activity's own goBack logic decides what happens.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;

/** @implNote click listener for the back button */
public class ShowWatermarkPreviewClickListener implements android.view.View.OnClickListener {

    private final ShowWatermarkPreviewActivity activity;

    public ShowWatermarkPreviewClickListener(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // go back
        activity.goBack();
    }
}
