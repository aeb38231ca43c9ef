/*
 * Re-seeds the speed screen's range slider. The start keeps the currently selected min, the end is
 * set to the selected video's full duration, and then apply runs. For example, a 2000–5000
 * selection on a 30000-long video gets starts 2000 and 30000.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class VideoSpeedResetListener2 implements View.OnClickListener {

    public final VideoSpeedActivity activity;

    public VideoSpeedResetListener2(VideoSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
        // The selected min must be a Long or the cast throws, and there is no catch here.
        long longValue = ((Long) activity.rangeSeekbar.getSelectedMinValue()).longValue();
        activity.rangeSeekbar.minStartValue = longValue;
        rangeSeekbar.minStartValue = longValue;
        CrystalRangeSeekbar crystalRangeSeekbar = activity.rangeSeekbar;
        long longValue2 = activity.selectedVideo.duration;
        activity.rangeSeekbar.maxStartValue = longValue2;
        crystalRangeSeekbar.maxStartValue = longValue2;
        activity.rangeSeekbar.apply();
    }
}
