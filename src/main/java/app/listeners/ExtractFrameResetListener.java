package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;

public class ExtractFrameResetListener implements View.OnClickListener {

    public final ExtractFrameActivity activity;

    public ExtractFrameResetListener(ExtractFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reapply the range starting from the currently selected minimum
        activity.rangeSeekbar.minValue = activity.rangeSeekbar.minStartValue = activity.rangeSeekbar.getSelectedMinValue().longValue();
        // The upper bound always returns to the full video duration. apply must run after
        // both pairs are set.
        activity.rangeSeekbar.maxValue = activity.rangeSeekbar.maxStartValue = activity.videoInfo.duration;
        activity.rangeSeekbar.apply();
    }
}
