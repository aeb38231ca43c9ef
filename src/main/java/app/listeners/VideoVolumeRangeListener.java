package app.listeners;

import android.util.Log;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;
import app.helper.MediaUtils;
import app.range.RangeChangeListener;

/**
 * Updates the range labels and seeks the player to whichever bound moved.
 */
public class VideoVolumeRangeListener implements RangeChangeListener {
    public final VideoVolumeActivity activity;

    public VideoVolumeRangeListener(VideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValuesChanged(Number minValue, Number maxValue) {
        try {
            // Both values must be Long. Any other Number type throws, and the failure is only
            // logged.
            long maxValue0 = (Long) maxValue;
            long minValue0 = (Long) minValue;
            // The labels show whole seconds. For example, 61500 becomes 61.
            activity.startText.setText(MediaUtils.formatDuration(activity, minValue0 / 1000));
            activity.endText.setText(MediaUtils.formatDuration(activity, maxValue0 / 1000));

            // Seeks to the start only when it differs from startValue.
            if (activity.startValue != minValue0) {
                if (activity.player != null)
                    activity.player.seekTo(minValue0);
            }
            // An endValue of 0 counts as unset, so it never triggers an end seek.
            if (activity.endValue != 0 && activity.endValue != maxValue0) {
                if (activity.player != null)
                    activity.player.seekTo(maxValue0);
            }

        } catch (Exception e) {
            Log.e("error", "Error");
        }

    }

}
