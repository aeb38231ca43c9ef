/*
 * Turns a seek bar position into a playback rate, shows it, stores it in the activity's pitch
 * field and pushes it to the ExoPlayer when one exists.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class AudioSpeedSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final AudioSpeedActivity activity;

    public AudioSpeedSeekListener2(AudioSpeedActivity audioSpeedActivity) {
        this.activity = audioSpeedActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by 50 and divided by 100, so 0 gives 0.5, 50 gives 1.0 and 150 gives
        // 2.0.
        float progress2 = ((float) (this.activity.speedSeekBar.getProgress() + 50)) / 100.0f;
        this.activity.speedText.setText(progress2 + "");
        this.activity.pitch = progress2;
        float speed = this.activity.speed;
        SimpleExoPlayer simpleExoPlayer = this.activity.player;
        if (simpleExoPlayer != null) {
            // The new value goes in as the first PlaybackParameters argument and the activity's
            // current speed field as the second.
            PlaybackParameters playbackParams = new PlaybackParameters(progress2, speed);
            simpleExoPlayer.setPlaybackParameters(playbackParams);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
