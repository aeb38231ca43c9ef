/*
 * Keeps the GIF activity's range labels, player position and stored range in step with the range
 * seekbar while it is dragged. Each drag update shows both ends as formatted text, seeks the
 * player to whichever end moved, and records the new range in minValue and maxValue.
 */
package app.listeners;

import android.util.Log;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;
import app.seekbar.DragListener;

public class GifRangeListener implements DragListener {
    private final CreateGifActivity activity;
    public GifRangeListener(CreateGifActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRangeDragged(Number minValue, Number maxValue) {
        try {
            // Both values must be Longs; any other Number type throws here and the catch only
            // logs. Each value is divided by 1000 before formatting, so 65000 is formatted from
            // 65.
            long start = (long) (Long)minValue;
            long end = (long) (Long)maxValue;

            CreateGifActivity activity=this.activity;
            activity.minValueText.setText(MediaUtils.formatDuration(activity, start / 1000));

            activity=this.activity;
            activity.maxValueText.setText(MediaUtils.formatDuration(activity, end / 1000));

            activity=this.activity;
            // Comparing with the stored range shows which thumb moved: a start that differs from
            // minValue seeks the player to the new start.
            if ((long) activity.minValue != start) {
                activity.player.seekTo(start);
            }

            activity=this.activity;
            // While the stored maxValue is still 0 the end seek is skipped; otherwise a changed
            // end seeks there.
            int i = activity.maxValue;
            if (i != 0 && (long) i != end) {
                activity.player.seekTo(end);
            }
            // The range is stored on every change too, so a range set by the step buttons
            // (apply) is the one that is sent.
            activity.minValue = (int) start;
            activity.maxValue = (int) end;
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
