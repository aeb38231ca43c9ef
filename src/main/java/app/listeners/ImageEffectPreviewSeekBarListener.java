/*
 * Regenerates the image effect preview only when the user lets go of the slider, and ignores
 * progress changes along the way, so the filter runs once per drag.
 */
package app.listeners;

import android.widget.SeekBar;

import com.u.securekeys.SecureEnvironment;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

/** @implNote seekbar change listener */
public class ImageEffectPreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final ImageEffectPreviewActivity activity;

    public ImageEffectPreviewSeekBarListener(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // generate a preview with slider value
        if (activity.imagePath != null) {
            // Skipped while no image path is set. The effect argument is looked up from
            // SecureEnvironment by key, and the seekBar passed in is not forwarded.
            activity.applyEffectFilter(
                    activity.imagePath,
                    SecureEnvironment.getString("t_14"));
        }
    }
}
