package callback;

import android.util.Log;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;

/**
 * The log callback (Config.a) of omit's second run: ffmpeg's log lines are only logged.
 */
public class FfmpegConfigCallback implements LogCallback {
    public final ShowProgressActivity activity;

    public FfmpegConfigCallback(ShowProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(LogMessage message) {
        Log.d("ffmpeg", message.text);
    }
}
