/*
 * Click handler for the omit-video range slider that rewrites its start values from the current
 * selection and applies them.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class OmitVideoResetRangeListener implements View.OnClickListener {

    public final OmitVideoActivity activity;

    public OmitVideoResetRangeListener(OmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Move the selection start back to zero, keeping the current end
        activity.rangeSeekbar.minStartValue = 0.0f;
        activity.rangeSeekbar.minStartValue = 0.0f;
        CrystalRangeSeekbar crystalRangeSeekbar = activity.rangeSeekbar;
        // getSelectedMaxValue must return a Long here, or the cast throws ClassCastException, and
        // this handler has no catch.
        long longValue = ((Long) activity.rangeSeekbar.getSelectedMaxValue()).longValue();
        activity.rangeSeekbar.maxStartValue = longValue;
        crystalRangeSeekbar.maxStartValue = longValue;
        // apply comes last, so the slider sees both new start values together.
        activity.rangeSeekbar.apply();
    }
}
