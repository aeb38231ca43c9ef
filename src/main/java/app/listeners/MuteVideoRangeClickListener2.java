/*
 * Click handler that checks whether the selected range spans more than 2000. If it does, it
 * commits the range through updateRange, then sets the bar's max start 1000 below the selected max
 * and the min start to the selected min, and calls apply(). Both bounds go through String and
 * Long.parseLong, so a non-numeric value throws. Any exception is caught and only logged.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class MuteVideoRangeClickListener2  implements  View.OnClickListener {
    public final MuteVideoAvtivity activity;

    public MuteVideoRangeClickListener2(MuteVideoAvtivity muteVideoAvtivity) {
        this.activity = muteVideoAvtivity;
    }

    @Override
    public void onClick(View view) {
        try {
            String valueOf = String.valueOf(this.activity.rangeSeekbar.getSelectedMinValue());
            String valueOf2 = String.valueOf(this.activity.rangeSeekbar.getSelectedMaxValue());
            if (!valueOf.isEmpty() && !valueOf2.isEmpty()) {
                long parseLong = Long.parseLong(valueOf);
                long parseLong2 = Long.parseLong(valueOf2);
                // Ranges of 2000 or less are left untouched. For example, min 1000 and max 3000
                // give 3000 > 3000, which is false, so nothing happens.
                if (parseLong2 > parseLong + 2000) {
                    this.activity.updateRange(this.activity.rangeSeekbar.getSelectedMinValue(), this.activity.rangeSeekbar.getSelectedMaxValue());

                    CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekbar;
                    // For example, min 2000 and max 9000 set maxStartValue to 8000, while minStartValue stays
                    // 2000.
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
