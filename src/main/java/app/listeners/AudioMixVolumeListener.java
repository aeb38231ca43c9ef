/*
 * Keeps the first track's volume label and player in step with a seek bar as it moves, converting
 * the bar position to a volume through the activity.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;

public class AudioMixVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioMixPreviewActivity activity;

    public AudioMixVolumeListener(AudioMixPreviewActivity audioMixPreviewActivity) {
        this.activity = audioMixPreviewActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is read from activity.seekBarFirst, not from the progress argument, so it
        // follows that bar whichever bar fired; while playerFirst is null only the label changes.
        float progress2 = this.activity.volumeFromProgress(this.activity.seekBarFirst);
        this.activity.speedTextFirst.setText(progress2 + "");
        if (activity.playerFirst != null) {
            activity.playerFirst.setVolume(progress2, progress2);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
