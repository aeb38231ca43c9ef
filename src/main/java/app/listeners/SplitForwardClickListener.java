/*
 * Moves the split position forward by 1000 on each click, as long as the current progress is still
 * below the video's duration.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitVideoActivity;

public class SplitForwardClickListener implements View.OnClickListener {
    public final SplitVideoActivity activity;

    public SplitForwardClickListener(SplitVideoActivity splitVideoActivity) {
        this.activity = splitVideoActivity;
    }

    @Override
    public final void onClick(View v) {
        // The check uses the value before the step, so a progress of 9500 with a duration of 10000
        // passes and setProgress is called with 10500.
        if (this.activity.rangeSeekBar.getProgress() < this.activity.videoInfo.duration) {
            this.activity.rangeSeekBar.setProgress(this.activity.rangeSeekBar.getProgress() + 1000);
        }
    }
}
