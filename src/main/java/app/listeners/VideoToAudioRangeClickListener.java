/*
 * Applies the video to audio seek bar's selection through the activity's onRangeSeekChanged, then
 * sets the bar's start value 1000 below the selected minimum and its end to the selected maximum.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;

public class VideoToAudioRangeClickListener implements View.OnClickListener{

    public final VideoToAudioActivity activity;
    public VideoToAudioRangeClickListener(VideoToAudioActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Parse failures are caught and only logged.
        try {
            String svmMin = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String svmMax = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if(!svmMin.isEmpty()&&!svmMax.isEmpty()) {
                long v2 = Long.parseLong(svmMin);
                long v3 = Long.parseLong(svmMax);
                // Runs only when the minimum is above 0: a min of 4000 and a max of 9000 leave the
                // bar at 3000 to 9000.
                if(v2 > 0) {
                    activity.onRangeSeekChanged(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    activity.rangeSeekbar.minStartValue = activity.rangeSeekbar.minStartValue = Long.valueOf((v2 - 1000));
                    activity.rangeSeekbar.maxStartValue = activity.rangeSeekbar.maxStartValue = Long.valueOf(v3);
                    activity.rangeSeekbar.apply();

                }
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
