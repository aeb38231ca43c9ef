package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

/**
 * The reset button of the range start: puts the start back to 0 and keeps the current end.
 */
public class CreateGifRefreshStartListener implements View.OnClickListener {
    public final CreateGifActivity activity;

    public CreateGifRefreshStartListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrystalRangeSeekbar rangeSeekbar = activity.rangeSeekbar;
        rangeSeekbar.minStartValue = 0.0f;
        rangeSeekbar.maxStartValue = rangeSeekbar.getSelectedMaxValue().longValue();
        rangeSeekbar.apply();
    }
}
