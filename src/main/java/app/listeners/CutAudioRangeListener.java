/*
 * Keeps the cut-audio screen's time labels and player position in step with a range seek bar.
 * While a thumb is dragged, onRangeDragged reads the bar's live selection, shows both ends and
 * seeks the player. Once the range settles, onRangeChanged stores it as startMs and endMs, which
 * later drags compare against.
 */
package app.listeners;

import android.util.Log;

import app.helper.MediaUtils;
import app.seekbar.DragListener;
import app.seekbar.RangeListener;
import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;

public class CutAudioRangeListener implements RangeListener, DragListener {

    public final CutAudioActivity activity;

    public CutAudioRangeListener(CutAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeDragged(Number minValue, Number maxValue) {
        try {

            // The bar's own selected values are read instead of the callback arguments; they are
            // divided by 1000 before formatting, so 65000 is shown as 65.
            long minValue2 = (long) activity.rangeSeekbar.getSelectedMinValue();
            long maxValue2 = (long) activity.rangeSeekbar.getSelectedMaxValue();
            activity.minValueText.setText(MediaUtils.formatDuration(activity, minValue2 / 1000));
            activity.maxValueText.setText(MediaUtils.formatDuration(activity, maxValue2 / 1000));

            // player.seekTo is called only when a thumb moves off the committed range. No end call is
            // made while endMs is still 0.
            if (activity.startMs != minValue2) {
                activity.player.seekTo(minValue2);
            }
            if (activity.endMs != 0) {
                if (activity.endMs != maxValue2) {
                    activity.player.seekTo(maxValue2);
                }
            }
        } catch (Exception ignored) {
            Log.e("error", "Error");
        }
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        // These casts expect the bar to report Long values; any other Number type throws
        // ClassCastException.
        activity.startMs = (long) minValue;
        activity.endMs = (long) maxValue;
    }
}
