/*
 * Applies the range selected on the cut-audio seekbar when the bound view is tapped, provided the
 * selected max does not exceed the song's duration. It reports the range to the activity's
 * onRangeChanged, then sets the seekbar's start values and calls apply.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class CutAudioRangeClickListener implements View.OnClickListener {
    private final CutAudioActivity activity;
    public CutAudioRangeClickListener(CutAudioActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        try {
            // The values are turned into text and parsed back as longs. A value that prints with a
            // decimal point makes parseLong throw, and the catch below only logs.
            String minText = String.valueOf(this.activity.rangeSeekbar.getSelectedMinValue());
            String maxText = String.valueOf(this.activity.rangeSeekbar.getSelectedMaxValue());
            if (!minText.isEmpty() && !maxText.isEmpty()) {
                long min = Long.parseLong(minText);
                long max = Long.parseLong(maxText);
                // The range is applied only when max does not pass song.duration; e.g. max 30000
                // with a 40000 duration passes, the max start becomes 31000 and the min start takes the min.
                if (max <= this.activity.song.duration) {
                    // A max exactly equal to the duration still passes the check and is applied.
                    this.activity.onRangeChanged(this.activity.rangeSeekbar.getSelectedMinValue(), this.activity.rangeSeekbar.getSelectedMaxValue());
                    CrystalRangeSeekbar seekbar=this.activity.rangeSeekbar;
                    seekbar.maxStartValue=seekbar.maxStartValue=Long.valueOf(max + ((long) 1000)).longValue();
                    seekbar.minStartValue=(float) min;
                    seekbar.minStartValue=(float) min;
                    // apply() runs last, after both start values have been set.
                    seekbar.apply();
                }
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
