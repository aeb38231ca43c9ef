/*
 * Click handler that reads the range seekbar's selected min and max. When the max exceeds the min
 * by more than 2000, it reports the range through updateRange and places the bar's max start value
 * 1000 below the selected max. Both bounds round-trip through String and Long.parseLong. Any
 * exception, such as one from a non-numeric value, is caught and logged.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class OmitAudioMinRangeClickListener implements  View.OnClickListener {
    public final OmitAudioActivity activity;

    public OmitAudioMinRangeClickListener(OmitAudioActivity omitAudioActivity) {
        this.activity = omitAudioActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            String valueOf = String.valueOf(this.activity.rangeSeekbar.getSelectedMinValue());
            String valueOf2 = String.valueOf(this.activity.rangeSeekbar.getSelectedMaxValue());
            if (!valueOf.isEmpty() && !valueOf2.isEmpty()) {
                long parseLong = Long.parseLong(valueOf);
                long parseLong2 = Long.parseLong(valueOf2);
                // A gap of exactly 2000 fails. For example, min 0 and max 2000 give 2000 > 2000,
                // which is false, so neither updateRange nor apply runs.
                if (parseLong2 > parseLong + 2000) {
                    this.activity.updateRange(this.activity.rangeSeekbar.getSelectedMinValue(), this.activity.rangeSeekbar.getSelectedMaxValue());

                    CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekbar;
                    // For example, min 0 and max 6000 set the max start to 5000 and the min start to 0.
                    long longValue = Long.valueOf(parseLong2 - 1000).longValue();
                    rangeSeekbar.maxStartValue = longValue;
                    rangeSeekbar.maxStartValue = longValue;
                    rangeSeekbar.minStartValue = parseLong;
                    rangeSeekbar.minStartValue = parseLong;
                    rangeSeekbar.apply();
                }
            }
        } catch (Exception e) {
            Log.e("error","Error");
        }
    }
}
