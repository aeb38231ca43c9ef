/*
 * Extends the extract-frame range seekbar's end by 1000 on click while the current end is within
 * the video's duration, keeps the start, and first passes the current selection to
 * updateRangeValues.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;

public class ExtractFrameTrimClickListener implements View.OnClickListener {
    public final ExtractFrameActivity activity;

    public ExtractFrameTrimClickListener(ExtractFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {

            String start = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String end = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if(!start.isEmpty() && !end.isEmpty()){
                long start_Int = Long.parseLong(start);
                long end_Int = Long.parseLong(end);

                // Example: 2000 to 15000 with a duration of 15000 passes, since the check allows
                // equality, and maxStartValue becomes 16000.
                if(end_Int <= activity.videoInfo.duration) {
                    activity.updateRangeValues(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());

                    activity.rangeSeekbar.maxStartValue =
                            Long.valueOf(end_Int+1000);
                    activity.rangeSeekbar.minStartValue = start_Int;
                    activity.rangeSeekbar.apply();
                }
            }
        }catch (Exception e) {
            // Parse or other failures are only logged, and the range is left unchanged.
            Log.e("error", "Error");
        }
    }
}
