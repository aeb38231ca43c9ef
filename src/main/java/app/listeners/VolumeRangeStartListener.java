/*
 * Applies the selected volume range through the activity's updateSelectedRange. It then raises the
 * range bar's lower bound 1000 past the selected start and keeps the selected end as the upper
 * bound.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class VolumeRangeStartListener implements View.OnClickListener {
    public final VideoVolumeActivity activity;

    public VolumeRangeStartListener(VideoVolumeActivity videoVolumeActivity) {
        this.activity = videoVolumeActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            String string = String.valueOf(activity.rangeSeekBar.getSelectedMinValue());
            String string2 = String.valueOf(activity.rangeSeekBar.getSelectedMaxValue());
            if (!(string.isEmpty() || string2.isEmpty())) {
                long parseLong = Long.parseLong(string);
                long parseLong2 = Long.parseLong(string2);
                // Requires a gap of more than 2000 between start and end; e.g. start 1000 with end
                // 4000 passes (1000 < 2000) and gives a lower bound of 2000, whereas start 2500
                // with that end leaves the bar unchanged.
                if (parseLong < parseLong2 - 2000L) {
                    activity.updateSelectedRange(activity.rangeSeekBar.getSelectedMinValue(), activity.rangeSeekBar.getSelectedMaxValue());
                    CrystalRangeSeekbar crystalRangeSeekbar = activity.rangeSeekBar;
                    long valueOf = parseLong + 1000L;
                    crystalRangeSeekbar.minValue = valueOf;
                    crystalRangeSeekbar.minStartValue = valueOf;
                    crystalRangeSeekbar.maxValue = parseLong2;
                    crystalRangeSeekbar.maxStartValue = parseLong2;
                    crystalRangeSeekbar.apply();
                }
            }
        } catch (Exception unused) {
            // Parsing or other failures are only logged.
            Log.e("error", "Error");
        }
    }
}
