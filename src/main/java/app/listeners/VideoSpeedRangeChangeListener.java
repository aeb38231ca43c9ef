/*
 * Range callback that saves the final start and end into rangeStartMs and rangeEndMs, which
 * VideoSpeedRangeBoundListener compares against during drags. Values that are not Long throw
 * ClassCastException.
 */
package app.listeners;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;

public class VideoSpeedRangeChangeListener   implements app.seekbar.RangeListener {
    public final VideoSpeedActivity activity;

    public VideoSpeedRangeChangeListener(VideoSpeedActivity videoSpeedActivity) {
        this.activity = videoSpeedActivity;
    }

    @Override
    public void onRangeChanged(Number number, Number number2) {
        this.activity.rangeStartMs = ((Long) number).longValue();
        this.activity.rangeEndMs = ((Long) number2).longValue();
    }
}
