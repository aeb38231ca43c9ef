/*
 * Mirrors a seek bar into AudioBitrateActivity, whether the change comes from the user or from
 * code.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.AudioBitrateActivity;

public class AudioBitrateSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioBitrateActivity activity;
    public AudioBitrateSeekListener(AudioBitrateActivity ac)
    {
        this.activity = ac;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
        activity.selectedBitrate = value;
        // The raw progress becomes both the selected bitrate and its label, with no unit or
        // scaling; for example, 128 is shown as "128".
        String sd = "" + value;
        activity.newBitrateText.setText(sd);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
