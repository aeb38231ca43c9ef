/*
 * Applies the selected watermark time range when the bound view is tapped, provided the range
 * spans more than 2000. The selected values go to the activity's onRangeChanged, then the
 * seekbar's start values are set from them and apply is called.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class WatermarkRangeClickListener implements View.OnClickListener {
    private final ShowWatermarkPreviewActivity activity;
    public WatermarkRangeClickListener(ShowWatermarkPreviewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Both values go through text and back; one that prints with a decimal point makes
            // parseLong throw, and the catch only logs.
            String minText = String.valueOf(this.activity.rangeSeekbar.getSelectedMinValue());
            String maxText = String.valueOf(this.activity.rangeSeekbar.getSelectedMaxValue());
            if (!minText.isEmpty() && !maxText.isEmpty()) {
                long min = Long.parseLong(minText);
                long max = Long.parseLong(maxText);
                // The range is applied only when the span exceeds 2000; e.g. min 0 and max 5000
                // passes, the max start then becomes 4000 and the min start takes the min.
                if (max > min + ((long) 2000)) {
                    // A span of exactly 2000, for example min 1000 and max 3000, fails the strict
                    // check, so nothing is applied.
                    this.activity.onRangeChanged(this.activity.rangeSeekbar.getSelectedMinValue(), this.activity.rangeSeekbar.getSelectedMaxValue());
                    CrystalRangeSeekbar seekbar=this.activity.rangeSeekbar;
                    seekbar.maxStartValue=seekbar.maxStartValue=Long.valueOf(max - ((long) 1000)).longValue();
                    seekbar.minStartValue=(float) min;
                    seekbar.minStartValue=(float) min;
                    seekbar.apply();
                }
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
