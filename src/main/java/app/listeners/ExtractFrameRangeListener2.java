/*
 * Click handler for the frame extraction screen's range bar. It reads the selected start and end
 * and passes them to the activity through updateRangeValues. It then rebuilds the bar's bounds
 * around them, and any parsing or other failure ends up only as a log entry.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

/**
 * Applies the selected frame range, then moves the bar's lower bound 1000 below the current start, but not below 0.
 */
public class ExtractFrameRangeListener2 implements View.OnClickListener {
    public final ExtractFrameActivity activity;
    public ExtractFrameRangeListener2(ExtractFrameActivity extractFrameActivity){
        this.activity = extractFrameActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            String string = String.valueOf(this.activity.rangeSeekbar.getSelectedMinValue());
            String string2 = String.valueOf(this.activity.rangeSeekbar.getSelectedMaxValue());
            if (!(string.isEmpty() || string2.isEmpty())) {
                long parseLong = Long.parseLong(string);
                long parseLong2 = Long.parseLong(string2);
                // A start of 0 is skipped, since the lower bound cannot move further down; e.g.
                // start 3000 gives a lower bound of 2000, and start 600 is clamped to 0 rather
                // than -400.
                if (parseLong > 0) {
                    this.activity.updateRangeValues(activity.rangeSeekbar.getSelectedMinValue(), this.activity.rangeSeekbar.getSelectedMaxValue());
                    CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekbar;
                    rangeSeekbar.minValue = rangeSeekbar.minStartValue = Math.max(0L, parseLong - 1000L);
                    CrystalRangeSeekbar rangeSeekbar2 = this.activity.rangeSeekbar;
                    // The upper bound is reset to the selected end, and apply() is called only
                    // after all four fields are set.
                    rangeSeekbar2.maxValue = rangeSeekbar2.maxStartValue = parseLong2;
                    this.activity.rangeSeekbar.apply();
                }
            }
        } catch (Exception unused) {
            Log.e("error", "Error");
        }
    }
}
