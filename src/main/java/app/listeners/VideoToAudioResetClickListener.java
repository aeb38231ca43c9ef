/*
 * Keeps the current start of the video-to-audio range and moves the end to the selected video's
 * full duration, then redraws the seek bar.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class VideoToAudioResetClickListener implements View.OnClickListener {
    public final VideoToAudioActivity activity;

    public VideoToAudioResetClickListener(VideoToAudioActivity videoToAudioActivity) {
        this.activity = videoToAudioActivity;
    }

    @Override
    public final void onClick(View v) {
        CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekbar;
        // The selected min is cast to Long before widening to a start value; another Number type
        // would throw ClassCastException, which nothing here catches.
        rangeSeekbar.minStartValue = rangeSeekbar.minStartValue = ((Long) rangeSeekbar.getSelectedMinValue()).longValue();
        rangeSeekbar.maxStartValue = rangeSeekbar.maxStartValue = this.activity.selectedVideo.duration;
        rangeSeekbar.apply();
    }
}
