/*
 * Reruns the image effect filter once a slider drag ends, provided the activity holds an image
 * path. The filter's second argument comes from SecureEnvironment under a fixed key.
 */
package app.listeners;

import android.widget.SeekBar;

import com.u.securekeys.SecureEnvironment;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

public class ImageEffectSeekBarStopListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageEffectPreviewActivity activity;

    public ImageEffectSeekBarStopListener(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override public void onProgressChanged(SeekBar s, int p, boolean fu) { }
    @Override public void onStartTrackingTouch(SeekBar s) { }
    /**
     * The progress and start callbacks are empty, so the work happens once per release, not per
     * step.
     */
    @Override public void onStopTrackingTouch(SeekBar s) {
        if (activity.imagePath != null) {
            String dir = AppApplication.addMusicDir;
            activity.applyEffectFilter(activity.imagePath, SecureEnvironment.getString("t_7"));
        }
    }
}
