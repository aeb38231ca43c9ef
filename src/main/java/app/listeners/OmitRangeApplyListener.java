/*
 * Applies the range chosen on the omit screen's seekbar, then rebases the seekbar's bounds around
 * that selection.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;

public class OmitRangeApplyListener implements View.OnClickListener {
    public final OmitVideoActivity activity;

    public OmitRangeApplyListener(OmitVideoActivity omitVideoActivity) {
        this.activity = omitVideoActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            String minV = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String maxV = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());

            if (minV.isEmpty() || maxV.isEmpty()) return;

            long min = Long.parseLong(minV);
            long max = Long.parseLong(maxV);

            // The selection is applied only if its end does not exceed the video's duration;
            // otherwise the click does nothing.
            if (max <= activity.video.duration) {
                activity.updateRange(activity.rangeSeekbar.getSelectedMinValue(),
                        activity.rangeSeekbar.getSelectedMaxValue());

                // The bounds are reset with 1000 of room above the selection; e.g. a selection
                // from 2000 to 5000 gives bounds of 2000 to 6000 before apply() is called.
                activity.rangeSeekbar.maxValue = activity.rangeSeekbar.maxStartValue = max + 1000;
                activity.rangeSeekbar.minValue = activity.rangeSeekbar.minStartValue = min;

                activity.rangeSeekbar.apply();
            }

        } catch (Exception e) {
            // Parse or access failures are only logged, with a fixed tag and message.
            Log.e("error", "Error");
        }
    }
}
