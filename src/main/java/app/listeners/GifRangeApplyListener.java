/*
 * Applies the range selected on the GIF seek bar. After checking that the end lies within the
 * video, it passes the range to the activity's onRangeChanged and then resets the seek bar bounds
 * around it.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;

public class GifRangeApplyListener implements View.OnClickListener {

    public final CreateGifActivity activity;

    public GifRangeApplyListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String minText = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String maxText = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (minText.isEmpty() || maxText.isEmpty()) return;
            long min_value = Long.parseLong(minText);
            long max_value = Long.parseLong(maxText);
            // An end past video.duration ends the click with no change to the activity or the seek
            // bar.
            if (max_value > activity.video.duration) return;
            activity.onRangeChanged(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
            // The upper bound is padded 1000 past the selected end: a selection of 2000 to 5000
            // gives bounds of 2000 to 6000.
            activity.rangeSeekbar.maxValue = max_value + 1000;
            activity.rangeSeekbar.maxStartValue = max_value + 1000;
            activity.rangeSeekbar.minValue = min_value;
            activity.rangeSeekbar.minStartValue = min_value;
            activity.rangeSeekbar.apply();
        } catch (Exception e) {
            // A selected value that can't be parsed as a long lands here and is only logged.
            Log.e("error", "Error");
        }
    }
}
