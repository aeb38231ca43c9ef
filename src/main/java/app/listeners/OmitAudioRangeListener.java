/*
 * Copies each range change from the seekbar into the omit-audio activity's startTime and endTime,
 * truncating both values to int.
 */
package app.listeners;

import app.seekbar.RangeListener;
import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;

public class OmitAudioRangeListener implements RangeListener {

    private final OmitAudioActivity activity;

    public OmitAudioRangeListener(OmitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        activity.startTime = minValue.intValue();
        activity.endTime = maxValue.intValue();
    }
}
