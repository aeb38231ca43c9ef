package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.SlideShowSettingActivity;

/** @implNote seekbar change listener for the slide show settings */
public class SlideShowSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final SlideShowSettingActivity activity;

    public SlideShowSeekBarChangeListener(SlideShowSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads primarySeekBar rather than the passed values, and its max must be nonzero. The *2
     * factors cancel and integer division rounds down. For example, progress 30 of 60 with a
     * linked max of 10 gives 600/120 = 5.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // move the linked seekbar in proportion to the primary one
        activity.linkedSeekBar.setProgress(activity.primarySeekBar.getProgress() * (activity.linkedSeekBar.getMax() * 2) / (activity.primarySeekBar.getMax() * 2));

        activity.primaryValueText.setText("" + activity.primarySeekBar.getProgress());
        activity.linkedValueText.setText("" + activity.linkedSeekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
