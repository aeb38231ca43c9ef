/*
 * Reset button for the omit audio range. It keeps the current selected start, sets the end start
 * value to the song's full duration and re-applies the seek bar.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class OmitAudioResetListener implements View.OnClickListener {
    public final OmitAudioActivity activity;

    public OmitAudioResetListener(OmitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
        // The cast assumes the seek bar holds Long values; any other Number type throws here.
        rangeSeekbar.minStartValue = rangeSeekbar.minStartValue = ((Long) rangeSeekbar.getSelectedMinValue()).longValue();
        rangeSeekbar.maxStartValue = rangeSeekbar.maxStartValue = activity.song.duration;
        rangeSeekbar.apply();
    }
}
