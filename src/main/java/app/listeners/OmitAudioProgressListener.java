/*
 * Drag handler for OmitAudioActivity's range bar. It shows both ends as formatted durations and
 * seeks the player to whichever end differs from the activity's stored start and end times.
 */
package app.listeners;

import android.util.Log;

import app.helper.MediaUtils;
import app.seekbar.DragListener;
import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;

public class OmitAudioProgressListener implements DragListener {
    public final OmitAudioActivity activity;

    public OmitAudioProgressListener(OmitAudioActivity ac)
    {
        this.activity = ac;
    }
    @Override
    public void onRangeDragged(Number minValue, Number maxValue) {
        try {
            long y = minValue.longValue();
            long s = maxValue.longValue();
            // Values arrive in milliseconds and are divided down to whole seconds; for example,
            // 65500 ms is formatted as 65 seconds.
            activity.minValueText.setText(MediaUtils.formatDuration(activity, y / 1000));
            activity.maxValueText.setText(MediaUtils.formatDuration(activity, s / 1000));
            if(activity.startTime != y)
            {
                if (activity.player != null) {
                    activity.player.seekTo(y);
                }
            }
            // The stored times are not updated here. When both ends differ, the second seek runs
            // last, so the player ends at the max value.
            if(activity.endTime != s)
            {
                if (activity.player != null) {
                    activity.player.seekTo(s);
                }
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
