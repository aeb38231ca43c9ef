/*
 * Click handler that applies the GIF range seek bar's current selection. When the span is wide
 * enough, it reports the range to the activity and then reseeds the bar's start values.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class CreateGifRangeApplyListener implements View.OnClickListener {

    private final CreateGifActivity activity;

    public CreateGifRangeApplyListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String minText = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
            String maxText = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
            if (!minText.isEmpty() && !maxText.isEmpty()) {
                long min = Long.parseLong(minText);
                long max = Long.parseLong(maxText);
                // The span must be more than 2000. With min 1000 and max 5000 the check passes
                // (5000 > 3000). With max 3000 it fails and nothing changes.
                if (max > min + 2000) {
                    activity.onRangeChanged(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    CrystalRangeSeekbar seekbar = activity.rangeSeekbar;
                    // The upper start value is pulled back by 1000, so the example above becomes
                    // 1000 and 4000 when apply runs.
                    seekbar.maxStartValue = Long.valueOf(max - 1000).longValue();
                    seekbar.minStartValue = min;
                    seekbar.apply();
                }
            }
        } catch (Exception e) {
            // Any exception, such as text that parseLong rejects, is caught here and only logged.
            Log.e("error", "Error");
        }
    }
}
