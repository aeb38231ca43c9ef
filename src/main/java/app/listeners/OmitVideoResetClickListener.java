/*
 * Resets the omit-video range seekbar's end to the full video duration, keeps its current start,
 * then applies the new start values.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class OmitVideoResetClickListener implements View.OnClickListener {
    public final OmitVideoActivity activity;

    public OmitVideoResetClickListener(OmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CrystalRangeSeekbar seekbar = this.activity.rangeSeekbar;
        // The start is taken from the live selection, not from a saved value, so only the end is
        // reset.
        seekbar.minStartValue = seekbar.minStartValue = ((Long) seekbar.getSelectedMinValue());
        seekbar.maxStartValue = seekbar.maxStartValue = this.activity.video.duration;
        seekbar.apply();
    }
}
