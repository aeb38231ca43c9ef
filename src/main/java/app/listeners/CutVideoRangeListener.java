/*
 * Range callback that copies the new start and end into the activity's startPosition and
 * endPosition fields. Both values are cast to Long, so any other Number type throws
 * ClassCastException.
 */
package app.listeners;

import jp.gartenia.android.video_editor_pro.Activity.CutVideoActivity;

public class CutVideoRangeListener  implements app.seekbar.RangeListener {
    public final CutVideoActivity activity;

    public CutVideoRangeListener(CutVideoActivity cutVideoActivity) {
        this.activity = cutVideoActivity;
    }

    @Override
    public void onRangeChanged(Number number, Number number2) {
        this.activity.startPosition = ((Long) number).longValue();
        this.activity.endPosition = ((Long) number2).longValue();
    }
}
