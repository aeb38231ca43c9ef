/*
 * Applies the range chosen on the mute video seek bar to the activity and moves the bar's start
 * value 1000 past the selected minimum.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;

public class MuteVideoRangeClickListener implements View.OnClickListener{
    public final MuteVideoAvtivity activity;
    public MuteVideoRangeClickListener(MuteVideoAvtivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {

        // Values that fail to parse as longs land in the catch, which only logs.
        try {
            String svm = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String svm2 = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if(!svm.isEmpty()&&!svm2.isEmpty())
            {
                long v1 = Long.parseLong(svm);
                long v2 = Long.parseLong(svm2);
                // Acts only when the selection spans more than 2000: min 3000 and max 10000 pass
                // and the start becomes 4000, while min 8000 and max 10000 leave everything
                // unchanged.
                if(v1 < v2 - 2000) {
                    activity.updateRange(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    activity.rangeSeekbar.minStartValue = activity.rangeSeekbar.minStartValue = Long.valueOf((v1 + 1000));
                    activity.rangeSeekbar.maxStartValue = activity.rangeSeekbar.maxStartValue = Long.valueOf(v2);
                    activity.rangeSeekbar.apply();
                }
            }
        }catch (Exception e) {
            Log.e("error", "Error");
        }

    }
}
