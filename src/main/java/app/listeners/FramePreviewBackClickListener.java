/*
 * Sends a tap on the frame preview's back control to the activity's onBackPressed, matching the
 * hardware back behavior.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;

public class FramePreviewBackClickListener implements View.OnClickListener {

    private final FramePreviewActivity activity;

    public FramePreviewBackClickListener(FramePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
