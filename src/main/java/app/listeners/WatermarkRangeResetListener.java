/*
 * Resets the watermark seek bar so it starts at 0 again, keeping the currently selected end as
 * both the upper bound and the end thumb.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;

public class WatermarkRangeResetListener implements View.OnClickListener {
    public final ShowWatermarkPreviewActivity activity;

    public WatermarkRangeResetListener(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rangeSeekbar.minStartValue = 0;
        activity.rangeSeekbar.minValue = 0;
        // The selected max must be a Long. There is no try block here, so a ClassCastException
        // would reach the caller.
        activity.rangeSeekbar.maxStartValue = ((Long) activity.rangeSeekbar.getSelectedMaxValue()).longValue();
        activity.rangeSeekbar.maxValue = ((Long) activity.rangeSeekbar.getSelectedMaxValue()).longValue();
        activity.rangeSeekbar.apply();
    }
}
