/*
 * Applies the range chosen on the speed screen's seekbar, then rebases the seekbar's bounds so
 * there is room below the selection.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;

public class SpeedApplyListener implements View.OnClickListener {
    public final VideoSpeedActivity activity;

    public SpeedApplyListener(VideoSpeedActivity videoSpeedActivity) {
        this.activity = videoSpeedActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            final String minV = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            final String maxV = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());

            if (minV.isEmpty() || maxV.isEmpty()) return;

            long min = Long.parseLong(minV);
            long max = Long.parseLong(maxV);

            // Only a selection that starts above zero is applied; otherwise the click does
            // nothing.
            if (min > 0) {
                activity.onRangeSeekChanged(activity.rangeSeekbar.getSelectedMinValue(),
                        activity.rangeSeekbar.getSelectedMaxValue());

                // The bounds are reset with 1000 of room below the start and none above the end;
                // e.g. a selection from 3000 to 8000 gives bounds of 2000 to 8000.
                activity.rangeSeekbar.minValue = activity.rangeSeekbar.minStartValue = min - 1000;
                activity.rangeSeekbar.maxValue = activity.rangeSeekbar.maxStartValue = max;
                activity.rangeSeekbar.apply();
            }

        } catch (Exception ignored) {
            // Parse or access failures are only logged, with a fixed tag and message.
            Log.e("error", "Error");
        }
    }
}
