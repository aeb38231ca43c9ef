package app.listeners;

import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.util.Util;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;

public class VideoVolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final VideoVolumeActivity activity;

    public VideoVolumeSeekBarListener(VideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads activity.seekBar, not the callback argument. Progress 0 gives 0.5, 50 gives 1.0
        // and 150 gives 2.0.
        float progressValue = ((float) (activity.seekBar.getProgress() + 50)) / 100.0f;
        activity.playbackVolume = progressValue;
        activity.speedText.setText("" + progressValue);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ExoPlayer exportTask = activity.player;
        // Releasing the bar does nothing until a player exists.
        if (exportTask != null) {
            // The preview plays at the chosen factor (set by onProgressChanged), capped at full
            // volume: factor 0.5 plays at half volume, 1.0 and above at full volume.
            float progress = activity.playbackVolume;
            float volume = Util.constrainValue(progress, 0.0f, 1.0f);
            // The player changes its volume only when the new value differs, so releasing at an
            // unchanged value does nothing.
            exportTask.setVolume(volume);
        }
    }
}
