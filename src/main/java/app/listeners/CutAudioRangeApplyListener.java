/*
 * Click handler that applies the cut-audio range seek bar's selection. If the lower value is
 * positive, it reports the range to the activity, reseeds the bar's start values and calls apply.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class CutAudioRangeApplyListener implements View.OnClickListener {

    private final CutAudioActivity activity;

    public CutAudioRangeApplyListener(CutAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String minText = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String maxText = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (minText.isEmpty() || maxText.isEmpty()) {
                return;
            }
            long min = Long.parseLong(minText);
            long max = Long.parseLong(maxText);
            // A lower value of zero or less leaves the activity and the bar untouched.
            if (min > 0) {
                activity.onRangeChanged(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                CrystalRangeSeekbar seekbar = activity.rangeSeekbar;
                // The lower start value moves back by 1000 and the upper one keeps the selected
                // max. For example, min 3000 and max 9000 become start values 2000 and 9000.
                seekbar.minStartValue = seekbar.minStartValue = Long.valueOf(min - 1000).longValue();
                seekbar.maxStartValue = seekbar.maxStartValue = max;
                seekbar.apply();
            }
        } catch (Exception e) {
            // Exceptions from parsing or from the bar are caught and only logged.
            Log.e("error", "Error");
        }
    }
}
