/*
 * Applies the omit audio seek bar's selection to the activity on click, then moves the bar's start
 * value 1000 past the selected minimum.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;

public class OmitAudioRangeClickListener implements View.OnClickListener{
    public final OmitAudioActivity activity;
    public OmitAudioRangeClickListener(OmitAudioActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        // A value that cannot be parsed as a long lands in the catch and is only logged.
        try {
            String svm = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String svm2 = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if(!svm.isEmpty()&&!svm2.isEmpty())
            {
                long v1 = Long.parseLong(svm);
                long v2 = Long.parseLong(svm2);
                // Needs a span above 2000: min 1000 and max 5000 give a new start of 2000, whereas
                // min 3500 and max 5000 change nothing.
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
