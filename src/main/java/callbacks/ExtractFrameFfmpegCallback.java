package callbacks;

import android.util.Log;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;

/**
 * The log callback (Config.a) of the frame extraction: ffmpeg's log lines are only logged.
 */
public class ExtractFrameFfmpegCallback implements LogCallback {
    public final ExtractFrameActivity activity;

    public ExtractFrameFfmpegCallback(ExtractFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(LogMessage message) {
        Log.d("ffmpeg", message.text);
    }
}
