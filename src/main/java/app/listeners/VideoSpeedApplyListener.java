/*
 * Applies the speed screen's selected range on click. If the range spans more than two seconds, it
 * is passed to the activity's onRangeSeekChanged and the seekbar is narrowed to it.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class VideoSpeedApplyListener implements View.OnClickListener {
    public final VideoSpeedActivity activity;

    public VideoSpeedApplyListener(VideoSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            final String start_time = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            final String end_time = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            // For example, start 1000 and end 5000 passes because 1000 < 3000, and the bar becomes
            // 2000 to 5000; start 3000 with end 5000 fails the strict check and nothing changes. A
            // parse failure goes to the catch and is only logged.
            if (!start_time.isEmpty() && !end_time.isEmpty() && Long.parseLong(start_time) < Long.parseLong(end_time) - 2000) {
                activity.onRangeSeekChanged(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                // Shrink the range to the selection, pushing its start out by one second
                CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
                rangeSeekbar.minValue = rangeSeekbar.minStartValue = Long.parseLong(start_time) + 1000;
                rangeSeekbar.maxValue = rangeSeekbar.maxStartValue = Long.parseLong(end_time);
                rangeSeekbar.apply();
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
