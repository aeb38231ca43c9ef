/*
 * Keeps the second track's volume label and player in step with a seekbar while it moves; touch
 * start and touch stop do nothing.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;

public class AudioMixVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioMixPreviewActivity activity;

    public AudioMixVolumeSeekListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The level is read from the activity's seekBarSecond through volumeFromProgress, not from
        // the progress argument.
        float second = activity.volumeFromProgress(activity.seekBarSecond);
        activity.speedTextSecond.setText(second + "");
        MediaPlayer player = activity.playerSecond;
        // With no player yet only the label changes; otherwise the left and right channels both
        // get the same level.
        if (player != null)
            player.setVolume(second, second);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
