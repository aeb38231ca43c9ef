package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

/**
 * The minus button of the range start: moves the start one second earlier and keeps the end.
 */
public class CreateGifMinusStartListener implements View.OnClickListener {
    public final CreateGifActivity activity;

    public CreateGifMinusStartListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            long startValue = activity.rangeSeekbar.getSelectedMinValue().longValue();
            long endValue = activity.rangeSeekbar.getSelectedMaxValue().longValue();
            // Acts only while the start is above 0; a start under one second goes to 0.
            if (startValue > 0) {
                activity.onRangeChanged(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
                rangeSeekbar.minStartValue = startValue - 1000L;
                rangeSeekbar.maxStartValue = endValue;
                rangeSeekbar.apply();
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
