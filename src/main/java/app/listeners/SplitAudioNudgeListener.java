/*
 * Moves the split slider back by 1000 on each tap and does nothing at 0; for example, 2500 becomes
 * 1500.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitAudioActivity;

public class SplitAudioNudgeListener implements View.OnClickListener {

    public final SplitAudioActivity activity;

    public SplitAudioNudgeListener(SplitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int progress = activity.rangeSeekBar.getProgress();
        if (progress > 0) {
            // Values under 1000 go negative, for example 400 gives -600, and SeekBar clamps them
            // to its minimum.
            activity.rangeSeekBar.setProgress(progress - 1000);
        }
    }
}
