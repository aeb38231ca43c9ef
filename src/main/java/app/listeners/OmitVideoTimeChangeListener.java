/*
 * Updates the start and end time labels while the omit range is dragged, and seeks the player to
 * whichever thumb moved.
 */
package app.listeners;

import android.util.Log;

import app.seekbar.DragListener;
import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;

public class OmitVideoTimeChangeListener implements DragListener {

    private final OmitVideoActivity activity;

    public OmitVideoTimeChangeListener(OmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeDragged(Number minValue, Number maxValue) {
        try {
            // These casts unbox through Long, so a value of another Number type throws and is
            // caught below.
            long start = (long) minValue;
            long end = (long) maxValue;
            // Values are divided by 1000 before formatting; for example, 65000 becomes 65.
            activity.minValueText.setText(MediaUtils.formatDuration(activity, start / 1000));
            activity.maxValueText.setText(MediaUtils.formatDuration(activity, end / 1000));
            if (activity.startTime != start) {
                activity.player.seekTo(start);
            }
            // An endTime of 0 is treated as not yet set, so no end seek happens.
            if (activity.endTime != 0 && activity.endTime != end) {
                activity.player.seekTo(end);
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
