package app.listeners;

import android.util.Log;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import app.seekbar.DragListener;
import app.helper.MediaUtils;

/**
 * Updates the start/end time labels and seeks the preview while the range is dragged.
 */
public class ShowWatermarkTimeListener implements DragListener {

    public final ShowWatermarkPreviewActivity activity;

    public ShowWatermarkTimeListener(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeDragged(Number number, Number number2) {
        try {
            // Both values must be Long or the casts throw; the catch only logs, leaving labels and
            // preview untouched.
            long lv1 = (Long) number;
            long lv2 = (Long) number2;
            activity.startTimeText.setText(MediaUtils.formatDuration(activity, lv1 / 1000));
            activity.endTimeText.setText(MediaUtils.formatDuration(activity, lv2 / 1000));

            // seekTo takes an int, so the long position is narrowed with intValue.
            if (activity.startPosition != lv1) activity.player.seekTo(number.intValue());
            // An endPosition of 0 skips the end seek; when both positions differ, the end seek runs
            // last.
            if (activity.endPosition != 0 && activity.endPosition != lv2) {
                activity.player.seekTo(number2.intValue());
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
