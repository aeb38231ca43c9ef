package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;

/** @implNote click listener for the audio speed decrement button */
public class AudioSpeedDecrementClickListener implements android.view.View.OnClickListener {

    private final AudioSpeedActivity activity;

    public AudioSpeedDecrementClickListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    /**
     * Lowers the pitch seekbar by one step. SeekBar clamps progress to its range, so a press at
     * the minimum leaves it unchanged.
     */
    @Override
    public void onClick(View v) {

        // get the existing progress value and decrement it by 1
        activity.pitchSeekBar.setProgress(activity.pitchSeekBar.getProgress() - 1);
    }
}
