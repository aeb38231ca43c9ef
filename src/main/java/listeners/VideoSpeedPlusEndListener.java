/*
 * Moves the end thumb of the speed screen's range bar one second later when the current end is
 * within the selected video's duration. It first reports the current selection to the activity. It
 * then sets both start values and calls apply(), which clamps the thumbs, redraws the bar and
 * notifies its change listener.
 */
package listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class VideoSpeedPlusEndListener implements View.OnClickListener {
    public final VideoSpeedActivity activity;

    public VideoSpeedPlusEndListener(VideoSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            String valueOf = String.valueOf(this.activity.rangeSeekbar.getSelectedMinValue());
            String valueOf2 = String.valueOf(this.activity.rangeSeekbar.getSelectedMaxValue());
            if (!valueOf.isEmpty() && !valueOf2.isEmpty()) {
                long parseLong = Long.parseLong(valueOf);
                long parseLong2 = Long.parseLong(valueOf2);
                // The check runs before 1000 is added; the bar keeps the new end within the
                // duration.
                if (parseLong2 <= this.activity.selectedVideo.duration) {
                    // Gets the selection as it was before the values below change.
                    this.activity.onRangeSeekChanged(this.activity.rangeSeekbar.getSelectedMinValue(), this.activity.rangeSeekbar.getSelectedMaxValue());

                    CrystalRangeSeekbar rangeSeekbar = this.activity.rangeSeekbar;
                    // For example, an end of 4000 becomes 5000. The start is written back
                    // unchanged so that apply() leaves that thumb where it is.
                    rangeSeekbar.maxStartValue = parseLong2 + 1000;
                    rangeSeekbar.minStartValue = parseLong;
                    rangeSeekbar.apply();
                }
            }
        } catch (Exception e) {
            // Every failure is only logged.
            Log.e("error", "Error");
        }
    }
}
