/*
 * Click listener that raises the activity's speed seek bar by one step.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;

/**
 * Moves the speed seek bar one step up.
 */
public class AudioSpeedIncreaseListener implements View.OnClickListener {

    public final AudioSpeedActivity activity;

    public AudioSpeedIncreaseListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // SeekBar clamps setProgress to its range, so at the bar's max the tap leaves it
        // unchanged.
        activity.speedSeekBar.setProgress(activity.speedSeekBar.getProgress() + 1);
    }
}
