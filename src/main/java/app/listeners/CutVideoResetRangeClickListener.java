package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutVideoActivity;

/** @implNote click listener for range selection reset button */
public class CutVideoResetRangeClickListener implements android.view.View.OnClickListener {

    private final CutVideoActivity activity;

    public CutVideoResetRangeClickListener(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // keep the starting point and move the ending point back to the end of the video

        // keep the left pointer at the selected start
        activity.rangeSeekbar.minValue =
                activity.rangeSeekbar.minStartValue =
                        ((Long) activity.rangeSeekbar.getSelectedMinValue()).longValue();
        // The seekbar's lower bound moves to the current left selection and the upper bound
        // returns to the full duration. The cast requires getSelectedMinValue() to return a Long.
        // apply() must come after both field changes.
        activity.rangeSeekbar.maxValue =
                activity.rangeSeekbar.maxStartValue = activity.videoInfo.duration;

        /* reset the range seekbar */
        activity.rangeSeekbar.apply();
    }
}
