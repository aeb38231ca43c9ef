/*
 * Range callback that copies the selected bounds into the mute activity's startPosition and
 * endPosition, which MuteVideoTimeListener compares against while dragging.
 */
package app.listeners;

import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;
import app.seekbar.RangeListener;

/**
 * Stores the selected start and end positions.
 */
public class MuteVideoRangeListener implements RangeListener {

    public final MuteVideoAvtivity activity;

    public MuteVideoRangeListener(MuteVideoAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(Number number, Number number2) {
        // The casts throw ClassCastException unless the bar reports Long values.
        activity.startPosition = (Long) number;
        activity.endPosition = (Long) number2;
    }
}
