package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.VideoColorEffectActivity;

public class VideoColorSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final VideoColorEffectActivity activity;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    public VideoColorSeekListener(VideoColorEffectActivity activity) {
        this.activity=activity;
    }

    /**
     * The effect is applied once, when the user releases the thumb, not on every progress change;
     * with selectedColor 0 nothing is applied.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.activity.selectedColor!=0) {
            this.activity.applyColorEffect();
        }
    }
}
