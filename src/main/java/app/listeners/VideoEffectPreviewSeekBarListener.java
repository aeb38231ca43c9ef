/*
 * Rebuilds the video effect preview once the user releases the slider. Progress changes during the
 * drag and the touch start are ignored, so the preview work runs once per gesture.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

/** @implNote seekbar listener that refreshes the effect preview */
public class VideoEffectPreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final VideoEffectPreviewActivity activity;

    public VideoEffectPreviewSeekBarListener(VideoEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    /**
     * Neither the seekBar nor its progress is passed on.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // generate a preview with slider value
        activity.applyCannyPreview();
    }
}
