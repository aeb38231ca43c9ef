/*
 * Turns seek bar progress into a playback speed, shows it, stores it on the activity and applies
 * it to the player together with the stored pitch.
 */
package app.listeners;

import android.widget.SeekBar;

import com.google.android.exoplayer2.PlaybackParameters;
import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;

public class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoSpeedActivity activity;

    public SpeedSeekListener(VideoSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress is offset by 50 and divided by 100, so 0 gives 0.5, 50 gives 1.0 and 150 gives
        // 2.0.
        float speed = (float) (activity.speedSeekBar.getProgress() + 50) / 100f;

        activity.speedText.setText("" + speed);
        activity.playbackSpeed = speed;
        float pitch = activity.playbackPitch;
        // With no player yet, the speed is only stored and shown, and it is applied by whatever
        // later builds the parameters.
        if (activity.player != null) {
            PlaybackParameters pp = new PlaybackParameters(speed, pitch);

            activity.player.setPlaybackParameters(pp);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
