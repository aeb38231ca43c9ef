package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

public class MuteResetClickListener implements View.OnClickListener {
    private final MuteVideoAvtivity activity;
    public MuteResetClickListener(MuteVideoAvtivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // Sets minStartValue to 0 and maxStartValue to the selected max, which must be a Long, before apply()
        // runs.
        CrystalRangeSeekbar rangeSeekbar=this.activity.rangeSeekbar;
        rangeSeekbar.minStartValue=0.0f;
        rangeSeekbar.minStartValue=0.0f;
        rangeSeekbar.maxStartValue=rangeSeekbar.maxStartValue=((Long)rangeSeekbar.getSelectedMaxValue()).longValue();
        rangeSeekbar.apply();
    }
}
