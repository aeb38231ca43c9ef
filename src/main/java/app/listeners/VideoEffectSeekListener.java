/*
 * Seek-bar listener that refreshes the effect preview once, when the user lifts a finger, rather
 * than at every progress step.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

/**
 * Refreshes the preview when the user releases the seek bar.
 */
public class VideoEffectSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoEffectPreviewActivity activity;

    public VideoEffectSeekListener(VideoEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This runs only when a touch ends, so progress set from code never triggers a refresh.
        activity.applyFramePreview();
    }
}
