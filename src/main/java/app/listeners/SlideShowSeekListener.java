package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.SlideShowSettingActivity;

public class SlideShowSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SlideShowSettingActivity activity;

    public SlideShowSeekListener(SlideShowSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Scales linked to the same fraction of its max, and the doubling cancels out. For
        // example, main 50 of 100 with linked max 720 gives 360. rangeSeekBar's max must not be 0.
        activity.rangeSeekBar2.setProgress(activity.rangeSeekBar.getProgress() * (activity.rangeSeekBar2.getMax() * 2) / (activity
                .rangeSeekBar.getMax() * 2));
        activity.minValueText.setText(activity.rangeSeekBar2.getProgress() + "");
        activity.maxValueText.setText(activity.rangeSeekBar.getProgress() + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
