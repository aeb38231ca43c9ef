/*
 * Raises the activity's pitch seek bar by one step for each click.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;

public class AudioSpeedIncrementListener implements View.OnClickListener {

    public final AudioSpeedActivity activity;

    public AudioSpeedIncrementListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // SeekBar clamps progress to its max, so clicks at the top leave the value unchanged and
        // raise no error.
        activity.pitchSeekBar.setProgress(activity.pitchSeekBar.getProgress() + 1);
    }
}
