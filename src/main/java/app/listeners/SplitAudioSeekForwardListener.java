/*
 * Moves the split-audio range bar forward by 1000 on each click while its progress is below the
 * song duration.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitAudioActivity;

public class SplitAudioSeekForwardListener implements View.OnClickListener {
    public final SplitAudioActivity activity;
    public SplitAudioSeekForwardListener(SplitAudioActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The check comes before the step, so progress 5000 with duration 5500 is still stepped to
        // a requested 6000.
        if (activity.rangeSeekBar.getProgress() < activity.song.duration) {
            activity.rangeSeekBar.setProgress(activity.rangeSeekBar.getProgress() + 1000);
        }
    }
}
