/*
 * Completion callback for a mobile-ffmpeg run: on success it decodes the image at the stored path
 * into the crop view, and it always hides the progress layout.
 */
package app.listeners;

import android.graphics.BitmapFactory;
import android.view.View;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import jp.gartenia.android.video_editor_pro.Activity.CropPreviewActivity;

public class CropPreviewLoadCallback implements ExecuteCallback {
    public final CropPreviewActivity activity;
    public final String path;
    public CropPreviewLoadCallback(CropPreviewActivity ac, String tx)
    {
        this.activity = ac;
        this.path = tx;
    }
    @Override
    public void apply(long l, int i) {
        // A non-zero return code or a null path leaves the image unchanged, so only the progress
        // layout is hidden.
        if (i != 0 || this.path == null) {
            activity.progress_layout.setVisibility(View.GONE);
            return;
        }
        activity.cropImageView.setImageBitmap(BitmapFactory.decodeFile(this.path, new BitmapFactory.Options()));
        activity.progress_layout.setVisibility(View.GONE);
    }
}
