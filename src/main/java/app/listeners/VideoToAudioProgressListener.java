/*
 * Drag handler for VideoToAudioActivity's range bar. It shows both bounds as durations and seeks
 * the player to any bound that differs from the stored range.
 */
package app.listeners;

import android.util.Log;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;

public class VideoToAudioProgressListener implements app.seekbar.DragListener {
    public final VideoToAudioActivity activity;
    public VideoToAudioProgressListener(VideoToAudioActivity ac)
    {
        this.activity = ac;
    }
    @Override
    public void onRangeDragged(Number minValue, Number maxValue) {
        try {
            // The (long) casts unbox through Long, so any other Number type throws; the catch
            // below swallows it and the labels stay unchanged.
            long startTime = (long) minValue;
            long endTime = (long) maxValue;
            activity.minValueText.setText(MediaUtils.formatDuration(activity, startTime / 1000));
            activity.maxValueText.setText(MediaUtils.formatDuration(activity, endTime / 1000));
            if (activity.rangeStartMs != startTime) {
                activity.player.seekTo(startTime);
            }
            // A stored end of 0 suppresses the end seek. When both bounds moved, the end seek runs
            // last and wins.
            if (activity.rangeEndMs != 0 && activity.rangeEndMs != endTime) {
                activity.player.seekTo(endTime);
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
