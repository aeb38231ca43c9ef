package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;

/** @implNote click listener for the reset button */
public class VideoVolumeResetClickListener2 implements android.view.View.OnClickListener {

    private final VideoVolumeActivity activity;

    public VideoVolumeResetClickListener2(VideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // move the start back to the beginning and keep the selected end
        activity.rangeSeekBar.minStartValue = activity.rangeSeekBar.minValue = 0;
        // The range becomes 0 to the current right selection. The cast requires
        // getSelectedMaxValue() to return a Long, and apply() follows the field changes.
        activity.rangeSeekBar.maxValue =
                activity.rangeSeekBar.maxStartValue =
                        ((Long) activity.rangeSeekBar.getSelectedMaxValue()).longValue();

        // reset the range seekbar
        activity.rangeSeekBar.apply();
    }
}
