/*
 * Applies the range slider's selection to the omit-video screen and re-seeds the slider's start
 * values, but only when the selected start is above 0. The values are turned into strings and
 * parsed back to longs first. Any exception is logged and swallowed.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class OmitVideoApplyListener2 implements View.OnClickListener {

    public final OmitVideoActivity activity;

    public OmitVideoApplyListener2(OmitVideoActivity activity) {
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
                // A selection that starts at 0 is left unchanged.
                if (parseLong > 0) {
                    activity.updateRange(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    CrystalRangeSeekbar crystalRangeSeekbar = activity.rangeSeekbar;
                    // The min start is placed 1000 before the selected min, so 5000 gives 4000;
                    // the max start keeps the selected max.
                    long valueOf = Long.valueOf(parseLong - 1000).longValue();
                    activity.rangeSeekbar.maxStartValue = parseLong2;
                    crystalRangeSeekbar.maxStartValue = parseLong2;
                    activity.rangeSeekbar.minStartValue = valueOf;
                    activity.rangeSeekbar.minStartValue = valueOf;
                    // apply runs only after both start values have been set.
                    crystalRangeSeekbar.apply();
                }
            }
        } catch (Exception ignored) {
            Log.e("error", "Error");
        }
    }
}
