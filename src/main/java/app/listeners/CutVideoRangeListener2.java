/*
 * Click handler that moves the start of the cut range on CutVideoActivity's range seek bar earlier
 * while keeping its end, after first reporting the current range to the activity.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutVideoActivity;

/** Moves the selected range start back by 1000 ms. */
public class CutVideoRangeListener2 implements View.OnClickListener {
    public final CutVideoActivity activity;
    public CutVideoRangeListener2(CutVideoActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        try {
            // Both bounds are turned into text and parsed back as long; a value that is not a
            // whole number makes parseLong throw, and the catch below only logs it, leaving the
            // range unchanged.
            String min_value = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String max_value = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (!min_value.isEmpty() && !max_value.isEmpty()) {
                long min_time = Long.parseLong(min_value);
                long max_time = Long.parseLong(max_value);
                // A start of 0 skips the update entirely; otherwise a range of 4500..9000 becomes
                // 3500..9000.
                if (min_time > 0) {
                    activity.updateRangeValues(activity.rangeSeekbar.getSelectedMinValue(),
                            activity.rangeSeekbar.getSelectedMaxValue());
                    activity.rangeSeekbar.minStartValue = activity.rangeSeekbar.minStartValue = Long.valueOf(min_time - 1000);
                    activity.rangeSeekbar.maxStartValue = activity.rangeSeekbar.maxStartValue = max_time;
                    activity.rangeSeekbar.apply();
                }
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
