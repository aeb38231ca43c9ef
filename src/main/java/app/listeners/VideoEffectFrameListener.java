/*
 * FFmpeg completion callback for the effect preview. When the run succeeds, the image at url is
 * decoded with default options and shown in the activity's preview image.
 */
package app.listeners;

import android.graphics.BitmapFactory;

import jp.gartenia.android.video_editor_pro.Activity.VideoEffectPreviewActivity;
import com.arthenica.mobileffmpeg.ExecuteCallback;

public class VideoEffectFrameListener implements ExecuteCallback {
    public final String url;
    public final VideoEffectPreviewActivity activity;

    public VideoEffectFrameListener(VideoEffectPreviewActivity videoEffectPreviewActivity,String url){
        this.activity = videoEffectPreviewActivity;
        // url must be the path the FFmpeg command writes to, since it is decoded as an image file
        // here.
        this.url = url;
    }

    @Override
    public void apply(long id, int code) {
        // A result code of 0 means the frame was written to the file
        if (code == 0) {
            this.activity.previewImage.setImageBitmap(BitmapFactory.decodeFile(url, new BitmapFactory.Options()));
        }
    }
}
