/*
 * Applies an effect to a fresh thumbnail of the current video once the finger leaves the seek bar;
 * changes during the drag do nothing. A thumbnail is taken from the video path and written to a
 * file by saveBitmapToFile. The file's absolute path then goes to applyEffectToFile with the same
 * SecureEnvironment string.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.u.securekeys.SecureEnvironment;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

public class EffectFrameSaveListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoEffectPreviewActivity activity;

    public EffectFrameSaveListener(VideoEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        final Bitmap originalBitmap = activity.videoInfo.bitmap;

        final String folderPath = AppApplication.addMusicDir;

        final File file = activity.saveBitmapToFile(VideoEffectPreviewActivity.createVideoThumbnail(activity.videoInfo.path), SecureEnvironment.getString("t_10"));

        // When saveBitmapToFile returns null, no effect is applied and nothing is reported.
        if (file != null) {
            activity.applyEffectToFile(file.getAbsolutePath(), SecureEnvironment.getString("t_10"));
        }
    }
}
