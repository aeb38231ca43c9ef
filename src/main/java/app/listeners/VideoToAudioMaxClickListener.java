/*
 * Moves the start handle of the video-to-audio range to 0, keeps the end at its current selection,
 * and redraws the range seek bar.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class VideoToAudioMaxClickListener implements View.OnClickListener {
    public final VideoToAudioActivity activity;

    public VideoToAudioMaxClickListener(VideoToAudioActivity videoToAudioActivity) {
        this.activity = videoToAudioActivity;
    }

    @Override
    public final void onClick(View v) {
        CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekbar;
        rangeSeekbar.minStartValue = 0.0f;
        rangeSeekbar.minStartValue = 0.0f;
        // The cast expects the selected max to be a Long; any other Number type throws
        // ClassCastException here, and this method has no catch.
        rangeSeekbar.maxStartValue = rangeSeekbar.maxStartValue = ((Long) rangeSeekbar.getSelectedMaxValue()).longValue();
        rangeSeekbar.apply();
    }
}
