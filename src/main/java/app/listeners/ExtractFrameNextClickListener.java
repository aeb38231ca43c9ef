/*
 * Moves the extract-frame range seekbar's start forward by 1000 on click and keeps the current
 * end, as long as the selection spans more than 2000; updateRangeValues gets the current selection
 * before the seekbar changes.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;

public class ExtractFrameNextClickListener implements View.OnClickListener {
    public final ExtractFrameActivity activity;

    public ExtractFrameNextClickListener(ExtractFrameActivity activity) {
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

                long ok = (long) (end_Int - 2000);
                // With 3000 to 10000, ok is 8000, so the start becomes 4000; with 7000 to 9000, ok
                // is 7000 and nothing moves.
                if(start_Int < ok) {
                    activity.updateRangeValues(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());

                    activity.rangeSeekbar.minStartValue = Long.valueOf(start_Int + 1000);
                    activity.rangeSeekbar.maxStartValue = end_Int;
                    activity.rangeSeekbar.apply();
                }
            }
        }catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
