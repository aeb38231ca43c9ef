/*
 * Rebuilds the GIF screen's range seekbar on click from the activity's current selection and video
 * duration, then calls apply so the bar takes the new bounds.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class CreateGifSeekbarResetListener implements View.OnClickListener {
    public final CreateGifActivity activity;

    public CreateGifSeekbarResetListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Range now starts at the current selection and ends at the video's end
        CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
        // Min and start are set together so the handle sits on the new lower bound; the selected
        // value must be a Long, and for example a start of 3000 with duration 10000 gives bounds
        // 3000 to 10000.
        rangeSeekbar.minValue = rangeSeekbar.minStartValue = ((Long) rangeSeekbar.getSelectedMinValue()).longValue();
        rangeSeekbar.maxValue = rangeSeekbar.maxStartValue = activity.video.duration;
        rangeSeekbar.apply();
    }
}
