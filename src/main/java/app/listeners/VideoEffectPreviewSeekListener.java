/*
 * Rebuilds the effect preview when the user lets go of the seek bar. A thumbnail of the video is
 * passed to saveBitmapToFile together with the string stored under key t_20. The resulting file
 * path and the same string are then passed to applyEffectToFile.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.u.securekeys.SecureEnvironment;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;

public class VideoEffectPreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoEffectPreviewActivity activity;
    public VideoEffectPreviewSeekListener(VideoEffectPreviewActivity ax)
    {
        this.activity = ax;
    }
    /**
     * Progress and touch-start events do nothing, so dragging has no effect until release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Bitmap bitmap = VideoEffectPreviewActivity.createVideoThumbnail(activity.videoInfo.path);
        File file2 = activity.saveBitmapToFile(bitmap, SecureEnvironment.getString("t_20"));
        // If saveBitmapToFile returns null, the effect step is skipped.
        if (file2 != null) {
            activity.applyEffectToFile(file2.getAbsolutePath(),SecureEnvironment.getString("t_20"));
        }
    }
}
