package audio;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import jp.gartenia.android.video_editor_pro.Activity.ImageEffectPreviewActivity;

/**
 * Set as the ffmpeg log callback by the image effect preview; the log lines are not used.
 */
public class AudioListOwner implements LogCallback {
    public final ImageEffectPreviewActivity activity;

    public AudioListOwner(ImageEffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(LogMessage message) {
    }
}
