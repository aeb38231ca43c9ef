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
        // Sets f and j to 0 and both g and k to the selected max, which must be a Long, before b()
        // runs.
        CrystalRangeSeekbar rangeSeekbar=this.activity.rangeSeekbar;
        rangeSeekbar.j=0.0f;
        rangeSeekbar.f=0.0f;
        rangeSeekbar.g=rangeSeekbar.k=((Long)rangeSeekbar.getSelectedMaxValue()).longValue();
        rangeSeekbar.b();
    }
}
