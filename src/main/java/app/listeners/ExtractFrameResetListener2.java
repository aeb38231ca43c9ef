/*
 * Click handler that moves the start of the frame range back to 0 while keeping the end that is
 * currently selected, then calls apply so the seek bar takes both values.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;

public class ExtractFrameResetListener2 implements View.OnClickListener {

    public final ExtractFrameActivity activity;

    public ExtractFrameResetListener2(ExtractFrameActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.rangeSeekbar.minStartValue = 0.0f;
        activity.rangeSeekbar.maxStartValue = activity.rangeSeekbar.getSelectedMaxValue().longValue();
        activity.rangeSeekbar.apply();
    }
}
