/*
 * Resets the watermark preview's range so the end thumb returns to the full video duration while
 * the start stays where it is.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class ShowWatermarkResetClickListener implements View.OnClickListener {

    private final ShowWatermarkPreviewActivity activity;

    public ShowWatermarkResetClickListener(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
        // The selected min must be a Long; the cast throws for any other Number type, and there is
        // no catch here.
        rangeSeekbar.minStartValue = rangeSeekbar.minStartValue = ((Long) rangeSeekbar.getSelectedMinValue()).longValue();
        rangeSeekbar.maxStartValue = rangeSeekbar.maxStartValue = activity.video.duration;
        rangeSeekbar.apply();
    }
}
