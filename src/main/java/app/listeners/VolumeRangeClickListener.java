/*
 * Click handler for the video volume screen. It reports the current range to the activity, then
 * moves the start of the range seek bar earlier while keeping its end.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;

/** Moves the selected range start back by 1000 ms. */
public class VolumeRangeClickListener implements View.OnClickListener {

    public final VideoVolumeActivity activity;

    public VolumeRangeClickListener(VideoVolumeActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        try {
            // Bounds are round-tripped through strings; a value that is not a whole number makes
            // parseLong throw, and the catch only logs it, so the range stays as it was.
            String min_value = String.valueOf(activity.rangeSeekBar.getSelectedMinValue());
            String max_value = String.valueOf(activity.rangeSeekBar.getSelectedMaxValue());
            if (!min_value.isEmpty() && !max_value.isEmpty()) {
                long min_time = Long.parseLong(min_value);
                long max_time = Long.parseLong(max_value);
                // A start of 0 leaves the range alone. Otherwise the start moves back 1000 ms, stopping
                // at 0, so 4500 becomes 3500.
                if (min_time > 0) {
                    // The activity receives the range as it was before the shift.
                    activity.updateSelectedRange(activity.rangeSeekBar.getSelectedMinValue(), activity.rangeSeekBar.getSelectedMaxValue());
                    activity.rangeSeekBar.minStartValue = activity.rangeSeekBar.minStartValue = Long.valueOf(Math.max(0L, min_time - 1000));
                    activity.rangeSeekBar.maxStartValue = activity.rangeSeekBar.maxStartValue = max_time;
                    activity.rangeSeekBar.apply();
                }
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
