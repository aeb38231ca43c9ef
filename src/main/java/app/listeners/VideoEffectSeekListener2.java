/*
 * Seek bar listener that refreshes the Canny preview once per drag, when the finger lifts.
 * Progress changes during the drag, and calls to setProgress from code, trigger nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class VideoEffectSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final VideoEffectPreviewActivity activity;
    public VideoEffectSeekListener2(VideoEffectPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {}
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public void onStopTrackingTouch(SeekBar seek_bar) {
        activity.applyCannyPreview();
    }
}
