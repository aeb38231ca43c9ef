package callback;

import android.util.Log;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;

/**
 * The log callback (Config.a) of the audio cut run: ffmpeg's log lines are only logged.
 */
public class CutAudioConfigCallback implements LogCallback {
    public final CutAudioActivity activity;

    public CutAudioConfigCallback(CutAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(LogMessage message) {
        Log.d("ffmpeg", message.text);
    }
}
