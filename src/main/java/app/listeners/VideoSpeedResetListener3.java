/*
 * Resets the speed screen's range bar so its lower bound goes back to 0. The upper bound stays at
 * the current selected maximum, and apply is then called on the bar.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;

public class VideoSpeedResetListener3 implements View.OnClickListener {
    public final VideoSpeedActivity activity;
    public VideoSpeedResetListener3(VideoSpeedActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.rangeSeekbar.minStartValue = 0f;
        activity.rangeSeekbar.minValue = 0f;
        // The cast requires the selected max to be a Long, or it throws.
        activity.rangeSeekbar.maxValue = activity.rangeSeekbar.maxStartValue = (Long) activity.rangeSeekbar.getSelectedMaxValue();
        activity.rangeSeekbar.apply();
    }
}
