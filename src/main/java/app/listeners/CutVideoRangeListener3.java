/*
 * Reacts to range-thumb drags on the cut-video screen. It updates the start and end time labels,
 * seeks the player to whichever thumb moved, and stores the new bounds in the activity.
 */
package app.listeners;

import android.util.Log;

import jp.gartenia.android.video_editor_pro.Activity.CutVideoActivity;
import app.seekbar.DragListener;
import app.helper.MediaUtils;

public class CutVideoRangeListener3 implements DragListener {
    public final CutVideoActivity activity;
    public CutVideoRangeListener3(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeDragged(Number minValue, Number maxValue) {
        try {
            // Both values must be Long: any other Number type fails the cast and is only logged.
            // They are divided by 1000 before formatting, so 90500 becomes 90.
            long min = (Long) minValue;
            long max = (Long) maxValue;
            activity.minValueText.setText(MediaUtils.formatDuration(activity, min / 1000));
            activity.maxValueText.setText(MediaUtils.formatDuration(activity, max / 1000));
            if (activity.startPosition != min) {
                activity.player.seekTo(min);
            }
            // While endPosition is still 0, moving the end thumb does not seek the player. If both
            // thumbs moved, the later seek to max wins.
            if (activity.endPosition != 0 && activity.endPosition != max) {
                activity.player.seekTo(max);
            }
            // Kept as shown: the -/+ buttons move the thumbs without the final-value listener,
            // and the cut is made from these two fields.
            activity.startPosition = min;
            activity.endPosition = max;
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
