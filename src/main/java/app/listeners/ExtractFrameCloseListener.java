/*
 * Sends a click to the extract-frame activity's onBackPressed, so this close control behaves the
 * same as going back.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;

public class ExtractFrameCloseListener implements View.OnClickListener {
    public final ExtractFrameActivity activity;
    public ExtractFrameCloseListener(ExtractFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
