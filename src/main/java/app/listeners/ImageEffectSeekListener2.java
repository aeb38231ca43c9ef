/*
 * Reapplies an image effect once the user lets go of a seek bar, not on every intermediate move,
 * and only when the activity has an image loaded.
 */
package app.listeners;

import android.widget.SeekBar;

import com.u.securekeys.SecureEnvironment;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

public class ImageEffectSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final ImageEffectPreviewActivity activity;

    public ImageEffectSeekListener2(ImageEffectPreviewActivity imageEffectPreviewActivity) {
        this.activity = imageEffectPreviewActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.activity.imagePath != null) {
            // The effect name passed in is the value SecureEnvironment returns for key t_10.
            activity.applyEffectFilter(activity.imagePath, SecureEnvironment.getString("t_10"));
        }
    }
}
