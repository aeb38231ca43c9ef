/*
 * Seek bar listener that reapplies the image effect only when the finger lifts, so dragging does
 * not rerun the filter on each progress step.
 */
package app.listeners;

import android.widget.SeekBar;

import com.u.securekeys.SecureEnvironment;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

public class ImageEffectSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEffectPreviewActivity activity;
    public ImageEffectSeekListener(ImageEffectPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {}
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public void onStopTrackingTouch(SeekBar seek_bar) {
        // Nothing runs until imagePath is set; the effect name comes from a SecureEnvironment
        // lookup.
        if (activity.imagePath != null) { activity.applyEffectFilter(activity.imagePath, SecureEnvironment.getString("t_20")); }
    }
}
