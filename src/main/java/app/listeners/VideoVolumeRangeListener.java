/*
 * Drag callback for the volume screen's range bar. It writes both ends as formatted durations
 * after dividing by 1000, and seeks the player to each end that differs from the activity's stored
 * selection.
 */
package app.listeners;

import android.util.Log;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;
import app.helper.MediaUtils;
import app.seekbar.DragListener;

public class VideoVolumeRangeListener implements DragListener {
    public final VideoVolumeActivity activity;

    public VideoVolumeRangeListener(VideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeDragged(Number minValue, Number maxValue) {
        try {
            // Both values are cast to Long; another Number type throws and lands in the catch,
            // which only logs.
            long maxValue0 = (Long) maxValue;
            long minValue0 = (Long) minValue;
            activity.minValueText.setText(MediaUtils.formatDuration(activity, minValue0 / 1000));
            activity.maxValueText.setText(MediaUtils.formatDuration(activity, maxValue0 / 1000));

            // Seeks to the start only when it differs from selectedMinValue.
            if (activity.selectedMinValue != minValue0) {
                if (activity.player != null)
                    activity.player.seekTo(minValue0);
            }
            // A selectedMaxValue of 0 counts as unset, so it never triggers an end seek.
            if (activity.selectedMaxValue != 0 && activity.selectedMaxValue != maxValue0) {
                // If both ends changed, this seek runs after the start seek, so the player ends at
                // the maximum.
                if (activity.player != null)
                    activity.player.seekTo(maxValue0);
            }

        } catch (Exception e) {
            Log.e("error", "Error");
        }

    }

}
