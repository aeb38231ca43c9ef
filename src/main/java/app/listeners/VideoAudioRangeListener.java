/*
 * Copies a settled range seek bar selection into rangeStartMs and rangeEndMs; the Long casts throw
 * ClassCastException if the bar reports another Number type.
 */
package app.listeners;

import app.seekbar.RangeListener;
import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;

public class VideoAudioRangeListener implements RangeListener {

    public final VideoToAudioActivity activity;

    public VideoAudioRangeListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        activity.rangeStartMs = (Long) minValue;
        activity.rangeEndMs = (Long) maxValue;
    }
}
