/*
 * Stores the range seekbar's current min and max in the volume activity as each change arrives.
 * Both values must be Longs, otherwise the cast throws.
 */
package app.listeners;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;
import app.seekbar.RangeListener;

public class VolumeRangeListener implements RangeListener {
    private final VideoVolumeActivity activity;
    public VolumeRangeListener(VideoVolumeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        this.activity.selectedMinValue=(Long)minValue;
        this.activity.selectedMaxValue=(Long)maxValue;
    }
}
