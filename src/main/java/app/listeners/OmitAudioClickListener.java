/*
 * Pulls the start of the selected omit range back by 1000 on click. The activity hears the current
 * range through updateRange before the change, then the seek bar gets the new start, the same end,
 * and a redraw.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class OmitAudioClickListener implements View.OnClickListener {
    public final OmitAudioActivity activity;

    public OmitAudioClickListener(OmitAudioActivity omitAudioActivity) {
        this.activity = omitAudioActivity;
    }

    @Override
    public final void onClick(View v) {
        try {
            String front_string = String.valueOf(this.activity.rangeSeekbar.getSelectedMinValue());
            String end_string = String.valueOf(this.activity.rangeSeekbar.getSelectedMaxValue());
            if (!front_string.isEmpty() && !end_string.isEmpty()) {
                // The selected values go through their text form, so a non-integer value fails in
                // parseLong and falls to the catch.
                long front_int = Long.parseLong(front_string);
                long end_int = Long.parseLong(end_string);
                // A start of 0 is left unchanged. A start of 4000 with an end of 9000 gives a new
                // range of 3000–9000.
                if (front_int > 0) {
                    this.activity.updateRange(this.activity.rangeSeekbar.getSelectedMinValue(), this.activity.rangeSeekbar.getSelectedMaxValue());
                    CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekbar;
                    rangeSeekbar.minStartValue = rangeSeekbar.minStartValue = front_int - 1000;
                    rangeSeekbar.maxStartValue = rangeSeekbar.maxStartValue = end_int;
                    rangeSeekbar.apply();
                }
            }
        } catch (Exception e) {
            // Exceptions are logged only; the click then does nothing further.
            Log.e("error", "Error");
        }
    }
}
