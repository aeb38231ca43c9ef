/*
 * Drag callback for the speed screen's range bar. It compares each dragged end with rangeStartMs
 * and rangeEndMs, which VideoSpeedRangeChangeListener stores, to tell which end moved.
 */
package app.listeners;

import android.util.Log;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;

/**
 * Updates the min and max labels while the range is dragged, and passes a changed end point to
 * player.seekTo.
 */
public class VideoSpeedRangeBoundListener  implements app.seekbar.DragListener {
    public final VideoSpeedActivity activity;

    public VideoSpeedRangeBoundListener(VideoSpeedActivity videoSpeedActivity) {
        this.activity = videoSpeedActivity;
    }

    @Override
    public void onRangeDragged(Number number, Number number2) {
        try {
            long longValue = ((Long) number).longValue();
            long longValue2 = ((Long) number2).longValue();
            this.activity.minValueText.setText(MediaUtils.formatDuration(this.activity, longValue / 1000));
            this.activity.maxValueText.setText(MediaUtils.formatDuration(this.activity, longValue2 / 1000));
            VideoSpeedActivity videoSpeedActivity = this.activity;
            // The player seeks to the start only when the start differs from the stored
            // rangeStartMs and a player exists. For example, stored 2000 and dragged 3000 seeks to
            // 3000.
            if (!(videoSpeedActivity.rangeStartMs == longValue || videoSpeedActivity.player == null)) {
                this.activity.player.seekTo(longValue);
            }
            VideoSpeedActivity videoSpeedActivity2 = this.activity;
            // A stored end of 0 suppresses the end seek, so until a range change is recorded only
            // start seeks happen.
            if (!(videoSpeedActivity2.rangeEndMs == 0 || videoSpeedActivity2.rangeEndMs == longValue2 || videoSpeedActivity2.player == null)) {
                this.activity.player.seekTo(longValue2);
            }
        } catch (Exception e) {
            Log.e("error","Error");
        }
    }
}
