/*
 * Click handler that checks the selected max against the selected video's duration. While the max
 * is within the duration, it passes the range to onRangeSeekChanged, then sets the bar's max start
 * 1000 past the selected max and the min start to the selected min before calling apply(). The
 * bounds are parsed from strings for the checks but passed to the activity unparsed. Any exception
 * is caught and only logged.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class VideoToAudioMaxRangeClickListener implements  View.OnClickListener {
    public final VideoToAudioActivity activity;

    public VideoToAudioMaxRangeClickListener(VideoToAudioActivity videoToAudioActivity) {
        this.activity = videoToAudioActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            String valueOf = String.valueOf(this.activity.rangeSeekbar.getSelectedMinValue());
            String valueOf2 = String.valueOf(this.activity.rangeSeekbar.getSelectedMaxValue());
            if (!valueOf.isEmpty() && !valueOf2.isEmpty()) {
                long parseLong = Long.parseLong(valueOf);
                long parseLong2 = Long.parseLong(valueOf2);
                // The duration check is inclusive. With a duration of 60000 and a max of 60000,
                // the range is accepted and maxStartValue becomes 61000.
                if (parseLong2 <= this.activity.selectedVideo.duration) {
                    this.activity.onRangeSeekChanged(this.activity.rangeSeekbar.getSelectedMinValue(),this.activity.rangeSeekbar.getSelectedMaxValue());

                    CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekbar;
                    // For example, min 4000 and max 12000 set maxStartValue to 13000, and minStartValue to
                    // 4000.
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
