/*
 * Click handler that checks the selected max against the song's duration. While the max does not
 * exceed the duration, it reports the range through updateRange, then sets the bar's max start
 * 1000 above the selected max and keeps the min start at the selected min before calling apply().
 * Exceptions from parsing or from the activity calls are caught and only logged.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class OmitAudioRangeClickListener2 implements  View.OnClickListener {
    public final OmitAudioActivity activity;

    public OmitAudioRangeClickListener2(OmitAudioActivity omitAudioActivity) {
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
                // The bound is inclusive. With a duration of 30000, a max of 30000 still passes,
                // and the max start becomes 31000.
                if (parseLong2 <= this.activity.song.duration) {
                    this.activity.updateRange(this.activity.rangeSeekbar.getSelectedMinValue(),activity.rangeSeekbar.getSelectedMaxValue());

                    CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekbar;
                    // For example, min 5000 and max 20000 set the max start to 21000 and the min start to
                    // 5000.
                    long longValue = Long.valueOf(parseLong2 + 1000).longValue();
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
