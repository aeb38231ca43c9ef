/*
 * Re-applies the image effect once the user lets go of the seekbar, not on each progress step;
 * progress changes and touch start do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import com.u.securekeys.SecureEnvironment;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

public class ImageEffectSeekStopListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEffectPreviewActivity activity;

    public ImageEffectSeekStopListener(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        String imagePath = activity.imagePath;
        // With no image path no filter runs; otherwise the second argument is the string
        // SecureEnvironment returns for the key "t_2".
        if (imagePath != null) {
            activity.applyEffectFilter(imagePath, SecureEnvironment.getString("t_2"));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}
