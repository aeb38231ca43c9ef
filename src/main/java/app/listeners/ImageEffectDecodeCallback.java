package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

/**
 * Shows the file at path as the preview image once ffmpeg has written it.
 */
public class ImageEffectDecodeCallback implements ExecuteCallback {
    public final ImageEffectPreviewActivity activity;
    public final String path;
    public ImageEffectDecodeCallback(ImageEffectPreviewActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
    @Override
    public void apply(long executionId, int returnCode) {
        // Only return code 0 (success) updates the preview; a failed run leaves it as it was. The
        // file is decoded with default options.
        if (returnCode == 0) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
            activity.previewImage.setImageBitmap(bitmap);
        }
    }
}
