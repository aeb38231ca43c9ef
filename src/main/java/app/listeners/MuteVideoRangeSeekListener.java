/*
 * On click, applies the mute video seek bar's selection to the activity and widens the bar's end
 * value 1000 past the selected maximum, keeping the start at the selected minimum.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;

public class MuteVideoRangeSeekListener implements View.OnClickListener{
    public final MuteVideoAvtivity activity;
    public MuteVideoRangeSeekListener(MuteVideoAvtivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        // Parse failures fall into the catch and are only logged.
        try {
            String svm = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String svm2 = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if(!svm.isEmpty()&&!svm2.isEmpty())
            {
                long v1 = Long.parseLong(svm);
                long v2 = Long.parseLong(svm2);
                long dr = activity.video.duration;
                // Acts only while the selected maximum does not pass the video's duration: with
                // min 5000, max 20000 and duration 30000 the bar becomes 5000 to 21000.
                if(v2 <= dr) {

                    activity.updateRange(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());

                    activity.rangeSeekbar.maxStartValue = Long.valueOf((v2+1000));
                    activity.rangeSeekbar.maxStartValue = activity.rangeSeekbar.maxStartValue;
                    activity.rangeSeekbar.minStartValue = Long.valueOf((v1));
                    activity.rangeSeekbar.minStartValue = activity.rangeSeekbar.minStartValue;

                    activity.rangeSeekbar.apply();

                }
            }

        }catch(Exception e){
            Log.e("error", "Error");
        }
    }
}
