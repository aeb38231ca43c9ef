package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;
import h4.g1_2;
import h4.w0_2;

public class AudioSpeedSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final AudioSpeedActivity activity;

    public AudioSpeedSeekListener2(AudioSpeedActivity audioSpeedActivity) {
        this.activity = audioSpeedActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress maps to (progress + 50) / 100. For example, 0 gives 0.5, 50 gives 1.0 and 150
        // gives 2.0.
        float progress2 = ((float) (this.activity.speedSeekBar.getProgress() + 50)) / 100.0f;
        this.activity.speedText.setText(progress2 + "");
        // The new value is stored as pitch, and the current speed is kept.
        this.activity.pitch = progress2;
        float speed = this.activity.speed;
        g1_2 simpleExoPlayer = this.activity.player;
        // With no player yet, only the label and the pitch field change.
        if (simpleExoPlayer != null) {
            w0_2 playbackParams = new w0_2(progress2, speed);
            simpleExoPlayer.d0();
            simpleExoPlayer.c.W(playbackParams);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
