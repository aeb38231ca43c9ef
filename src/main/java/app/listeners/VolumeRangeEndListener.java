/*
 * Click handler for the volume screen's range bar. It reads the selected start and end and hands
 * them to the activity through updateSelectedRange. It then rebuilds the bar's bounds around them,
 * logging any failure instead of reporting it.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

/**
 * Applies the selected volume range, then moves the bar's upper bound up to 1000 past the current end, within the video duration.
 */
public class VolumeRangeEndListener implements View.OnClickListener {

    public final VideoVolumeActivity activity;

    public VolumeRangeEndListener(VideoVolumeActivity videoVolumeActivity){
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
                // Acts only while the selected end is within videoItem.duration.
                if (parseLong2 <= activity.videoItem.duration) {
                    activity.updateSelectedRange(activity.rangeSeekBar.getSelectedMinValue(), activity.rangeSeekBar.getSelectedMaxValue());
                    CrystalRangeSeekbar crystalRangeSeekbar = activity.rangeSeekBar;
                    // E.g. with a duration of 10000, end 4000 gives an upper bound of 5000, and
                    // end 9500 is capped at 10000 rather than 10500.
                    long valueOf = Math.min(parseLong2 + 1000L, (long) activity.videoItem.duration);
                    crystalRangeSeekbar.maxValue = valueOf;
                    crystalRangeSeekbar.maxStartValue = valueOf;
                    // The lower bound is reset to the selected start, so only the upper side
                    // moves.
                    crystalRangeSeekbar.minValue = parseLong;
                    crystalRangeSeekbar.minStartValue = parseLong;
                    crystalRangeSeekbar.apply();
                }
            }
        } catch (Exception unused) {
            Log.e("error", "Error");
        }
    }
}
