/*
 * Click handler that applies the watermark preview's range seek bar selection. When the span is
 * wide enough, it reports the range to the activity, reseeds the bar's start values and calls
 * apply.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class WatermarkRangeApplyListener implements View.OnClickListener {

    private final ShowWatermarkPreviewActivity activity;

    public WatermarkRangeApplyListener(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String minText = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String maxText = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (!minText.isEmpty() && !maxText.isEmpty()) {
                long min = Long.parseLong(minText);
                long max = Long.parseLong(maxText);
                // The span must be more than 2000. With min 1000 and max 5000 the check passes,
                // since 1000 < 3000. With max 3000 it fails and nothing changes.
                if (min < max - 2000) {
                    activity.onRangeChanged(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    CrystalRangeSeekbar seekbar = activity.rangeSeekbar;
                    // The lower start moves forward by 1000 and the upper keeps the max, so the
                    // example reseeds as 2000 and 5000.
                    seekbar.minStartValue = seekbar.minStartValue = Long.valueOf(min + 1000).longValue();
                    seekbar.maxStartValue = seekbar.maxStartValue = max;
                    seekbar.apply();
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing or from the bar are caught and only logged.
            Log.e("error", "Error");
        }
    }
}
