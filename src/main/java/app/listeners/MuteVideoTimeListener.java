/*
 * Drag callback that shows both bounds as formatted times and moves the player to whichever bound
 * changed, judged against the positions stored by MuteVideoRangeListener.
 */
package app.listeners;

import android.util.Log;

import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;
import app.seekbar.DragListener;
import app.helper.MediaUtils;

/**
 * Updates the time labels and seeks the player while the range is dragged.
 */
public class MuteVideoTimeListener implements DragListener {

    public final MuteVideoAvtivity activity;

    public MuteVideoTimeListener(MuteVideoAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeDragged(Number number, Number number2) {
        try {
            long lv1 = (Long) number;
            long lv2 = (Long) number2;
            // Values are divided by 1000 before formatting; for example, 65000 is formatted as 65.
            activity.minValueText.setText(MediaUtils.formatDuration(activity, lv1 / 1000));
            activity.maxValueText.setText(MediaUtils.formatDuration(activity, lv2 / 1000));
            if (activity.startPosition != lv1) activity.player.seekTo(lv1);
            // An endPosition of 0 skips this seek. When both bounds differ, this seek runs last
            // and sets the final position.
            if (activity.endPosition != 0 && activity.endPosition != lv2) activity.player.seekTo(lv2);
        } catch (Exception e) {
            // A non-Long value or a null player ends up here and is only logged.
            Log.e("error", "Error");
        }
    }
}
