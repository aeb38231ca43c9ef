/*
 * Reads the range selected on the watermark preview seek bar, passes it to the activity's
 * updateRange, and then resets the seek bar's bounds and thumbs around that range.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;

/**
 * Applies the selected watermark range, then rebuilds the seek bar with up to one extra second before
 * the start.
 */
public class WatermarkRangeAdjustListener implements View.OnClickListener {
    public final ShowWatermarkPreviewActivity activity;

    public WatermarkRangeAdjustListener(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String minText = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String maxText = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (!minText.isEmpty() && !maxText.isEmpty()) {
                long min_value = Long.parseLong(minText);
                long max_value = Long.parseLong(maxText);
                // A start at or below 0 ends the click with no update to the activity or the seek
                // bar.
                if (min_value <= 0) return;
                activity.updateRange(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                // For example, a selection of 3000 to 8000 gives bounds of 2000 to 8000, while a
                // start of 500 is clamped to 0 by Math.max.
                activity.rangeSeekbar.minValue = Math.max(0, min_value - 1000);
                activity.rangeSeekbar.minStartValue = Math.max(0, min_value - 1000);
                activity.rangeSeekbar.maxValue = max_value;
                activity.rangeSeekbar.maxStartValue = max_value;
                activity.rangeSeekbar.apply();
            }
        } catch (Exception e) {
            // Values that fail to parse as longs end up here and are only logged.
            Log.e("error", "Error");
        }
    }
}
