/*
 * Apply button for the watermark preview range. While the selected end is within the video's
 * duration, it reports the range to the activity, sets the seek bar's start values and then
 * re-applies them.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class WatermarkRangeApplyListener2 implements View.OnClickListener {
    public final ShowWatermarkPreviewActivity activity;

    public WatermarkRangeApplyListener2(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String minvalue = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String maxvalue = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (minvalue.isEmpty() || maxvalue.isEmpty())
                return;
            long maxvalue0 = Long.parseLong(maxvalue);
            long minvalue0 = Long.parseLong(minvalue);

            // Example: with duration 10000 and a selection of 2000 to 9000, the end start value
            // becomes 10000 and the start stays 2000.
            if (maxvalue0 <= activity.video.duration) {
                activity.onRangeChanged(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
                rangeSeekbar.maxStartValue = rangeSeekbar.maxStartValue = (Long.valueOf(maxvalue0 + 1000)).longValue();
                rangeSeekbar.minStartValue = rangeSeekbar.minStartValue = minvalue0;
                rangeSeekbar.apply();
            }
        } catch (Exception ignored) {
            // Any exception, parsing included, ends the click with this log line and no change.
            Log.e("error", "Error");
        }
    }
}
