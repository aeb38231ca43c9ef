/*
 * Back button handler that sends the click through the activity's onBackPressed, so this button
 * does whatever that activity does on a back press.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CropPreviewActivity;

public class CropPreviewBackClickListener implements View.OnClickListener{
    public final CropPreviewActivity activity;

    public CropPreviewBackClickListener(CropPreviewActivity cropPreviewActivity) {
        this.activity = cropPreviewActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
