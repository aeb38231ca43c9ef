/*
 * Sends a click on the image screen's back control to the activity's onBackPressed, matching the
 * system Back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ImageActivity;

public class ImageBackListener implements View.OnClickListener{
    public final ImageActivity activity;
    public ImageBackListener(ImageActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}
