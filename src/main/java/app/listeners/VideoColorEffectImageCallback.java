/*
 * FFmpeg completion callback that shows the image written to path in the color effect preview once
 * the command succeeds.
 */
package app.listeners;

import android.graphics.BitmapFactory;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import jp.gartenia.android.video_editor_pro.Activity.VideoColorEffectActivity;

public class VideoColorEffectImageCallback implements ExecuteCallback {

    private final VideoColorEffectActivity activity;
    private final String path;

    public VideoColorEffectImageCallback(VideoColorEffectActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void apply(long result, int resultCode) {
        // Other result codes leave the preview as it was. If the file cannot be decoded,
        // decodeFile returns null and the image view is cleared.
        if (resultCode == 0) {
            activity.previewImage.setImageBitmap(BitmapFactory.decodeFile(path, new BitmapFactory.Options()));
        }
    }
}
