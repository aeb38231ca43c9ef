package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import callback.ProgressCallback;
import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

/**
 * Shows the file at path as the preview image once decoding starts.
 */
public class ImageEffectDecodeCallback implements ProgressCallback {
    public final ImageEffectPreviewActivity activity;
    public final String path;
    public ImageEffectDecodeCallback(ImageEffectPreviewActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
    @Override
    public void onFrameReady(long timeStampUs, int frameNumber) {
        // Only frame 0 updates the preview. Later frames are ignored. The file is decoded with
        // default options.
        if (frameNumber == 0) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
            activity.previewImage.setImageBitmap(bitmap);
        }
    }
}
