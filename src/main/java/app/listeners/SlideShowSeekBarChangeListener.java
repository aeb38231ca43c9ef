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
     * Reads rangeSeekBar2 rather than the passed values, and its max must be nonzero. The *2
     * factors cancel and integer division rounds down. For example, progress 30 of 60 with a
     * linked max of 10 gives 600/120 = 5.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // move the linked seekbar in proportion to the primary one
        activity.rangeSeekBar.setProgress(activity.rangeSeekBar2.getProgress() * (activity.rangeSeekBar.getMax() * 2) / (activity.rangeSeekBar2.getMax() * 2));

        activity.minValueText.setText("" + activity.rangeSeekBar2.getProgress());
        activity.maxValueText.setText("" + activity.rangeSeekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
