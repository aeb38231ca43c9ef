/*
 * Click handler that reports the current range through onRangeSeekChanged when the range is wider
 * than 2000. It then moves the bar's min start value 1000 past the selected min, sets the max
 * start value to the selected max, and calls apply(). Parse failures and other exceptions are
 * logged and otherwise ignored.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class VideoToAudioRangeClickListener2 implements  View.OnClickListener {
    public final VideoToAudioActivity activity;

    public VideoToAudioRangeClickListener2(VideoToAudioActivity videoToAudioActivity) {
        this.activity = videoToAudioActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            String valueOf = String.valueOf(this.activity.rangeSeekbar.getSelectedMinValue());
            String valueOf2 = String.valueOf(this.activity.rangeSeekbar.getSelectedMaxValue());
            if (!valueOf.isEmpty() && !valueOf2.isEmpty()) {
                long parseLong = Long.parseLong(valueOf);
                long parseLong2 = Long.parseLong(valueOf2);
                // The gap must be more than 2000. For example, min 3000 and max 5000 give 3000 <
                // 3000, which is false, so the click is ignored, while a max of 5001 passes.
                if (parseLong < parseLong2 - 2000) {
                    this.activity.onRangeSeekChanged(this.activity.rangeSeekbar.getSelectedMinValue(), this.activity.rangeSeekbar.getSelectedMaxValue());

                    CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekbar;
                    // For example, min 3000 and max 10000 set minStartValue to 4000, and maxStartValue to
                    // 10000.
                    long longValue = Long.valueOf(parseLong + 1000).longValue();
                    rangeSeekbar.minStartValue = longValue;
                    rangeSeekbar.minStartValue = longValue;
                    rangeSeekbar.maxStartValue = parseLong2;
                    rangeSeekbar.maxStartValue = parseLong2;
                    rangeSeekbar.apply();
                }
            }
        } catch (Exception e) {
            Log.e("error","Error");
        }
    }
}
