/*
 * Turns pitch seek bar moves into a factor that is shown on screen, stored in activity.speed and
 * applied to the player at once.
 */
package app.listeners;

import android.widget.SeekBar;

import com.google.android.exoplayer2.PlaybackParameters;
import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;

/**
 * Maps the pitch seek bar to the preview's pitch; the preview keeps the speed bar's value
 * (activity.pitch) as its speed.
 */
public class AudioSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioSpeedActivity activity;

    public AudioSpeedSeekListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads pitchSeekBar itself rather than the progress argument, adds 50 and divides by 100:
        // progress 0 gives 0.5, 50 gives 1.0 and 150 gives 2.0.
        float f = ((float) (activity.pitchSeekBar.getProgress() + 50)) / 100f;
        activity.pitchText.setText(f + "");
        activity.speed = f;
        // Without a player, only the label and the field change.
        if (activity.player != null) {
            PlaybackParameters playbackSettings = new PlaybackParameters(activity.pitch, f);
            activity.player.setPlaybackParameters(playbackSettings);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
