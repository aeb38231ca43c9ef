/*
 * Applies the GIF range chosen on the range seekbar. When the selection spans more than 2000, it
 * reports the range to the activity and then moves the start thumb forward by 1000.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class CreateGifRangeClickListener implements View.OnClickListener {

    private final CreateGifActivity activity;

    public CreateGifRangeClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String minValue = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String maxValue = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (!minValue.isEmpty() && !maxValue.isEmpty()) {
                long startValue = Long.parseLong(minValue);
                long endValue = Long.parseLong(maxValue);
                // The width must exceed 2000. Min 0 with max 5000 passes, since 0 < 3000, but min
                // 0 with max 2000 does not.
                if (startValue < endValue - 2000) {
                    // The activity receives the values as they were before the thumb moves below.
                    activity.onRangeChanged(
                        activity.rangeSeekbar.getSelectedMinValue(),
                        activity.rangeSeekbar.getSelectedMaxValue()
                    );
                    // Push the start thumb forward by one second
                    CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
                    rangeSeekbar.minStartValue = Long.valueOf(startValue + 1000).longValue();
                    rangeSeekbar.maxStartValue = endValue;
                    rangeSeekbar.apply();
                }
            }
        } catch (Exception e) {
            // A value whose text is not a whole number, such as a floating type, makes parseLong
            // throw. The seekbar is then left unchanged.
            Log.e("error", "Error");
        }
    }
}
