/*
 * Trims the audio cut range from the right. The activity is first told the current range through
 * onRangeChanged. The end handle is then pulled back by 1000 while the start stays, and the seek
 * bar is redrawn with the new values.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class CutAudioClickListener implements View.OnClickListener {
    public final CutAudioActivity activity;

    public CutAudioClickListener(CutAudioActivity cutAudioActivity) {
        this.activity = cutAudioActivity;
    }

    @Override
    public final void onClick(View v) {
        try {
            String front_string = String.valueOf(this.activity.rangeSeekbar.getSelectedMinValue());
            String end_string = String.valueOf(this.activity.rangeSeekbar.getSelectedMaxValue());
            if (!front_string.isEmpty() && !end_string.isEmpty()) {
                // parseLong accepts only whole-number text, so a value printed with a decimal
                // point throws and ends up in the catch below.
                long front_int = Long.parseLong(front_string);
                long end_int = Long.parseLong(end_string);
                // The range must be wider than 2000, so at least 1000 remains after the step. For
                // example, 0–5000 becomes 0–4000, while 0–2000 is left as it is.
                if (end_int > 2000 + front_int) {
                    this.activity.onRangeChanged(this.activity.rangeSeekbar.getSelectedMinValue(), this.activity.rangeSeekbar.getSelectedMaxValue());
                    CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekbar;
                    rangeSeekbar.maxStartValue = rangeSeekbar.maxStartValue = end_int - 1000;
                    rangeSeekbar.minStartValue = rangeSeekbar.minStartValue = front_int;
                    rangeSeekbar.apply();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a parse error, is logged and the click has no effect.
            Log.e("error", "Error");
        }
    }
}
