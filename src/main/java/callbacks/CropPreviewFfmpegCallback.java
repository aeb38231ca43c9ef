package callbacks;

import android.util.Log;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import jp.gartenia.android.video_editor_pro.Activity.CropPreviewActivity;

/**
 * The log callback (Config.a) of the crop preview's frame grab: ffmpeg's log lines are only logged.
 */
public class CropPreviewFfmpegCallback implements LogCallback {
    public final CropPreviewActivity activity;

    public CropPreviewFfmpegCallback(CropPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(LogMessage message) {
        Log.d("ffmpeg", message.text);
    }
}
