package app.listeners;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;

/**
 * End of omit's second run (joining the two parts): shows the result and deletes both parts on
 * success, otherwise cancels or resets the screen, as ShowProgressCompletionListener does.
 */
public class OmitAudioExecuteListener extends ShowProgressCompletionListener {

    public OmitAudioExecuteListener(ShowProgressActivity activity, File firstPart, File secondPart) {
        super(activity, firstPart, secondPart);
    }
}
