package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class OmitAudioResetClickListener implements View.OnClickListener {
    private final OmitAudioActivity activity;
    public OmitAudioResetClickListener(OmitAudioActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // Sets the min start to 0 and the max start to the selected max, which must be a Long, before apply()
        // runs.
        CrystalRangeSeekbar rangeSeekbar=this.activity.rangeSeekbar;
        rangeSeekbar.minStartValue=0.0f;
        rangeSeekbar.minStartValue=0.0f;
        rangeSeekbar.maxStartValue=rangeSeekbar.maxStartValue=((Long)rangeSeekbar.getSelectedMaxValue()).longValue();
        rangeSeekbar.apply();
    }
}
