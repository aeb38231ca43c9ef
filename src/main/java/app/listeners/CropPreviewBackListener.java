/*
 * Makes the crop preview's back button behave like the system Back key by calling the activity's
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CropPreviewActivity;

public class CropPreviewBackListener implements View.OnClickListener {
    public final CropPreviewActivity activity;
    public CropPreviewBackListener(CropPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}
