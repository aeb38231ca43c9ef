/*
 * Applies the range slider's current selection to the frame-extraction screen and then re-seeds
 * the slider's start values. It does this only when the range is wider than 2000. The selected
 * values are turned into strings and parsed back to longs before the comparison. Any exception on
 * the way is logged and swallowed.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class ExtractFrameRangeListener3 implements View.OnClickListener {

    public final ExtractFrameActivity activity;

    public ExtractFrameRangeListener3(ExtractFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String s1 = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String s2 = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (!s1.isEmpty() && !s2.isEmpty()) {
                long parseLong = Long.parseLong(s1);
                long parseLong2 = Long.parseLong(s2);
                // Narrow selections are ignored. For example, min 1000 with max 3000 does nothing,
                // while max 3500 goes ahead.
                if (parseLong2 > parseLong + 2000) {
                    activity.updateRangeValues(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    CrystalRangeSeekbar crystalRangeSeekbar = activity.rangeSeekbar;
                    // The new max start sits 1000 below the selected max, so 3500 gives 2500; the
                    // min start keeps the selected min.
                    long longValue = Long.valueOf(parseLong2 - 1000).longValue();
                    activity.rangeSeekbar.maxStartValue = longValue;
                    crystalRangeSeekbar.maxStartValue = longValue;
                    activity.rangeSeekbar.minStartValue = parseLong;
                    activity.rangeSeekbar.minStartValue = parseLong;
                    // apply is called only after both start values have been written.
                    crystalRangeSeekbar.apply();
                }
            }
        } catch (Exception ignored) {
            Log.e("error", "Error");
        }
    }
}
