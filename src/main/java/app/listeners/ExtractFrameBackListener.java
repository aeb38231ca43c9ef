/*
 * Sends a click to the extract-frame activity's onBackPressed, so this control and the system back
 * key share one exit path.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;

public class ExtractFrameBackListener implements View.OnClickListener {
    public final ExtractFrameActivity activity;
    public ExtractFrameBackListener(ExtractFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
