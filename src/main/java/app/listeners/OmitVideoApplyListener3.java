/*
 * Applies the selected range on the omit-video screen when it spans more than 2000. It then
 * narrows the range bar so the new minimum starts 1000 past the old selection start and the
 * maximum stays where it was.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;

public class OmitVideoApplyListener3 implements View.OnClickListener {
    public final OmitVideoActivity activity;
    public OmitVideoApplyListener3(OmitVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        try {
            // Values pass through String and back, so a selected value whose text is not a plain
            // long, such as a float, throws and is only logged.
            String miniStr = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String maxiStr = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (!miniStr.isEmpty() && !maxiStr.isEmpty()) {
                long min = Long.parseLong(miniStr);
                long max = Long.parseLong(maxiStr);
                // For example, min 5000 and max 9000 pass (5000 < 7000), and the bar then runs
                // from 6000 to 9000. A gap of exactly 2000 is rejected.
                if (min < max - 2000) {
                    activity.updateRange(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    activity.rangeSeekbar.minValue = activity.rangeSeekbar.minStartValue = min + 1000;
                    activity.rangeSeekbar.maxValue = activity.rangeSeekbar.maxStartValue = max;
                    activity.rangeSeekbar.apply();
                }
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
