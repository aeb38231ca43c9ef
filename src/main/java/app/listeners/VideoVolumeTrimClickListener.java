/*
 * Pulls the video-volume range seekbar's end back by 1000 on click, after passing the current
 * selection to updateSelectedRange, but only while the selection spans more than 2000.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;

public class VideoVolumeTrimClickListener implements View.OnClickListener {
    public final VideoVolumeActivity activity;

    public VideoVolumeTrimClickListener(VideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {

            String start = String.valueOf(activity.rangeSeekBar.getSelectedMinValue());
            String end = String.valueOf(activity.rangeSeekBar.getSelectedMaxValue());
            if(!start.isEmpty() && !end.isEmpty()){
                long start_Int = Long.parseLong(start);
                long end_Int = Long.parseLong(end);

                long ok = (long) (end_Int - 2000);
                // start must be below end - 2000: 3000 to 10000 passes and the end becomes 9000,
                // while 7000 to 9000 fails and nothing changes. This margin keeps the shortened
                // end more than 1000 above the start.
                if(start_Int < ok) {
                    activity.updateSelectedRange(activity.rangeSeekBar.getSelectedMinValue(), activity.rangeSeekBar.getSelectedMaxValue());

                    activity.rangeSeekBar.maxStartValue = activity.rangeSeekBar.maxStartValue =
                            Long.valueOf(end_Int-1000);
                    activity.rangeSeekBar.minStartValue= activity.rangeSeekBar.minStartValue = start_Int;
                    activity.rangeSeekBar.apply();
                }
            }
        }catch (Exception e) {
            // Parse or other failures are only logged, and the range is left unchanged.
            Log.e("error", "Error");
        }
    }
}
