/*
 * Applies the speed range from the range seekbar. When the end lies more than 2000 past the start,
 * it reports the range to the activity and then pulls the end thumb back by 1000.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class VideoSpeedApplyClickListener implements View.OnClickListener {

    private final VideoSpeedActivity activity;

    public VideoSpeedApplyClickListener(VideoSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            String minValue = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String maxValue = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (!minValue.isEmpty() && !maxValue.isEmpty()) {
                long startValue = Long.parseLong(minValue);
                long endValue = Long.parseLong(maxValue);
                // With start 1000 and end 4000 the test passes, since 4000 > 3000, and the end
                // thumb moves to 3000. Start 1000 with end 3000 fails and nothing changes.
                if (endValue > startValue + 2000) {
                    // This is called before the thumb moves, so the activity sees the unadjusted
                    // end.
                    activity.onRangeSeekChanged(
                        activity.rangeSeekbar.getSelectedMinValue(),
                        activity.rangeSeekbar.getSelectedMaxValue()
                    );
                    // Pull the end thumb back by one second
                    CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
                    rangeSeekbar.maxStartValue = rangeSeekbar.maxStartValue = Long.valueOf(endValue - 1000).longValue();
                    rangeSeekbar.minStartValue = rangeSeekbar.minStartValue = startValue;
                    rangeSeekbar.apply();
                }
            }
        } catch (Exception e) {
            // A value whose text is not a whole number makes parseLong throw, leaving the seekbar
            // as it was.
            Log.e("error", "Error");
        }
    }
}
