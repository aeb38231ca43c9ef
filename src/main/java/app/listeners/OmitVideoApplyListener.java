/*
 * Applies the omit screen's selected range on click. If the range spans more than two seconds, it
 * is passed to the activity's updateRange and the seekbar is narrowed to it.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class OmitVideoApplyListener implements View.OnClickListener {
    public final OmitVideoActivity activity;

    public OmitVideoApplyListener(OmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            final String start_time = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            final String end_time = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            // Values go through String.valueOf and back through parseLong. For example, start 1000
            // and end 5000 passes because 5000 > 3000, and the bar becomes 1000 to 4000; end 3000
            // fails and nothing changes. A parse failure goes to the catch and is only logged.
            if (!start_time.isEmpty() && !end_time.isEmpty() && Long.parseLong(end_time) > Long.parseLong(start_time) + 2000) {
                activity.updateRange(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                // Shrink the range to the selection, pulling its end in by one second
                CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
                rangeSeekbar.maxValue = rangeSeekbar.maxStartValue = Long.parseLong(end_time) - 1000;
                rangeSeekbar.minValue = rangeSeekbar.minStartValue = Long.parseLong(start_time);
                rangeSeekbar.apply();
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
