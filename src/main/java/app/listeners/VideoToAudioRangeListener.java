/*
 * Click listener that accepts the range bar's current selection and reports it to the activity. It
 * then narrows the bar to that selection, with the upper end pulled back by 1000.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

/**
 * Applies the selected range and moves the upper thumb one second back.
 */
public class VideoToAudioRangeListener implements View.OnClickListener {

    public final VideoToAudioActivity activity;

    public VideoToAudioRangeListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String min = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String max = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (min.isEmpty() || max.isEmpty()) return;
            long lv1 = Long.parseLong(min), lv2 = Long.parseLong(max);
            // The gap must exceed 2000. Values 0 and 2000 return here, while 0 and 3000 go on and
            // the bar becomes 0 to 2000, after which a second click returns.
            if (lv2 <= lv1 + 2000) return;
            // The activity is told the selection before the bar's bounds change, so it sees the
            // values the user picked.
            activity.onRangeSeekChanged(activity.rangeSeekbar.getSelectedMinValue(),
                    activity.rangeSeekbar.getSelectedMaxValue());
            CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
            rangeSeekbar.maxStartValue = rangeSeekbar.maxValue = lv2 - 1000;
            rangeSeekbar.minStartValue = rangeSeekbar.minValue = lv1;
            rangeSeekbar.apply();
        } catch (Exception e) {
            // A non-numeric value makes parseLong throw; the error is only logged and the bar is
            // left as it was.
            Log.e("error", "Error");
        }
    }
}
