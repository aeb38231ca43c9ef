package callbacks;

import android.util.Log;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;

/**
 * The log callback (Config.a) of the speed run: ffmpeg's log lines are only logged.
 */
public class SpeedAudioStatisticsCallback implements LogCallback {
    public final ShowProgressActivity activity;

    public SpeedAudioStatisticsCallback(ShowProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(LogMessage message) {
        Log.d("ffmpeg", message.text);
    }
}
