package listeners;

import android.widget.SeekBar;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.SplitAudioActivity;

/**
 * The split point bar of the audio split screen: keeps the point in activity.position, shows it
 * and seeks the preview there.
 */
public class SplitAudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SplitAudioActivity activity;

    public SplitAudioSeekBarListener(SplitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        this.activity.position = i;
        this.activity.minValueText.setText(MediaUtils.formatDuration(this.activity, i / 1000));
        this.activity.player.seekTo((long) i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
