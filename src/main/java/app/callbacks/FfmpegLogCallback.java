package app.callbacks;

import android.util.Log;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;

/**
 * The log callback (Config.a) while the parts of a reversed video are made: ffmpeg's log lines
 * are only logged.
 */
public class FfmpegLogCallback implements LogCallback {
    public final ShowVideoProgressActivity activity;

    public FfmpegLogCallback(ShowVideoProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(LogMessage message) {
        Log.d("ffmpeg", message.text);
    }
}
