/*
 * Copies the range seekbar's chosen bounds into the GIF screen's minValue and maxValue fields each
 * time the range changes.
 */
package app.listeners;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;
import app.seekbar.RangeListener;

public class CreateGifRangeListener implements RangeListener {
    public final CreateGifActivity activity;

    public CreateGifRangeListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(Number numMin, Number numMax) {
        // intValue narrows whatever Number arrives, so 12.7 would be stored as 12.
        activity.minValue = numMin.intValue();
        activity.maxValue = numMax.intValue();
    }
}
