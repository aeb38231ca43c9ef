/*
 * Copies a settled range seek bar selection into the activity's startTime and endTime; the Long
 * casts throw ClassCastException if the bar reports another Number type.
 */
package app.listeners;

import app.seekbar.RangeListener;
import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;

public class OmitVideoRangeListener implements RangeListener {

    public final OmitVideoActivity activity;

    public OmitVideoRangeListener(OmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        activity.startTime = (Long) minValue;
        activity.endTime = (Long) maxValue;
    }
}
