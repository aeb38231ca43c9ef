package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutVideoActivity;

/** @implNote click listener for range selection reset button */
public class CutVideoClearRangeClickListener implements android.view.View.OnClickListener {

    private final CutVideoActivity activity;

    public CutVideoClearRangeClickListener(CutVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The range becomes 0 to the current right selection. The cast requires getSelectedMaxValue()
     * to return a Long, and apply() must follow both field changes.
     */
    @Override
    public void onClick(View v) {

        // move the starting point back to the beginning and keep the selected end

        // set the starting pointer to the leftmost location
        activity.rangeSeekbar.minValue =
                activity.rangeSeekbar.minStartValue = 0;

        // keep the ending pointer at the selected end
        activity.rangeSeekbar.maxValue =
                activity.rangeSeekbar.maxStartValue =
                        ((Long) activity.rangeSeekbar.getSelectedMaxValue()).longValue();

        // reset the seekbar
        activity.rangeSeekbar.apply();
    }
}
