/*
 * Copies the range bar's new bounds into ShowWatermarkPreviewActivity; the casts assume Long
 * values and throw for any other Number type.
 */
package app.listeners;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;

public class ShowWatermarkActivityRangeListener implements app.seekbar.RangeListener {
    public final ShowWatermarkPreviewActivity activity;
    public ShowWatermarkActivityRangeListener(ShowWatermarkPreviewActivity ac)
    {
        this.activity = ac;
    }
    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        activity.startPosition = (Long) minValue;
        activity.endPosition = (Long) maxValue;
    }
}
