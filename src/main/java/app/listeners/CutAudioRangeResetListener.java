/*
 * Click handler that resets the cut-audio range bar. It sets the lower start value to zero, keeps
 * the upper start value at the current selected max, and calls apply.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class CutAudioRangeResetListener implements View.OnClickListener {

    private final CutAudioActivity activity;

    public CutAudioRangeResetListener(CutAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrystalRangeSeekbar seekbar = activity.rangeSeekbar;
        seekbar.minStartValue = 0.0f;
        seekbar.minStartValue = 0.0f;
        // The cast expects the bar to report its values as Long. For example, a selected max of
        // 8000 stays as the upper start.
        seekbar.maxStartValue = seekbar.maxStartValue = ((Long) seekbar.getSelectedMaxValue()).longValue();
        seekbar.apply();
    }
}
