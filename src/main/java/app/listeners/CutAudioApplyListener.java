/*
 * Apply button for the audio cut range. When the selection spans more than 2000, it reports the
 * range to the activity, moves the seek bar's start values and then re-applies them.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class CutAudioApplyListener implements View.OnClickListener {
    public final CutAudioActivity activity;

    public CutAudioApplyListener(CutAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String minvalue = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String maxvalue = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (minvalue.isEmpty() || maxvalue.isEmpty())
                return;
            long minvalue0 = Long.parseLong(minvalue);
            long maxvalue0 = Long.parseLong(maxvalue);
            // Example: min 5000 and max 8000 pass (5000 < 6000) and set the start values to 6000
            // and 8000; min 5000 and max 7000 fail (5000 < 5000 is false), so nothing changes.
            if (minvalue0 < maxvalue0 - 2000) {
                activity.onRangeChanged(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
                rangeSeekbar.minStartValue = rangeSeekbar.minStartValue = Long.valueOf(minvalue0 + 1000).longValue();
                rangeSeekbar.maxStartValue = rangeSeekbar.maxStartValue = maxvalue0;
                rangeSeekbar.apply();
            }
        } catch (Exception ignored) {
            // Any exception, parsing included, ends the click with just this log line.
            Log.e("error", "Error");
        }
    }
}
