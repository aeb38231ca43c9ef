/*
 * Keeps the start of the volume range where it is, resets the end to the whole video's duration,
 * and redraws the range seek bar.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class VideoVolumeResetClickListener implements View.OnClickListener {
    public final VideoVolumeActivity activity;

    public VideoVolumeResetClickListener(VideoVolumeActivity videoVolumeActivity) {
        this.activity = videoVolumeActivity;
    }

    @Override
    public final void onClick(View v) {
        CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekBar;
        // The cast requires the selected min to be a Long; any other Number type throws
        // ClassCastException, and this method has no catch.
        rangeSeekbar.minStartValue = rangeSeekbar.minStartValue = ((Long) rangeSeekbar.getSelectedMinValue()).longValue();
        rangeSeekbar.maxStartValue = rangeSeekbar.maxStartValue = this.activity.videoItem.duration;
        rangeSeekbar.apply();
    }
}
