/*
 * Shares the second output of a split from the split progress screen: as audio when the split came
 * from split_audio, as video otherwise.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.ShowSplitProgressActivity;

public class SplitProgressClickListener  implements View.OnClickListener {
    public final ShowSplitProgressActivity activity;

    public SplitProgressClickListener(ShowSplitProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Nothing happens while outputPath2 is null, and any failure in the lookup or the
            // share is caught and only logged.
            if (activity.outputPath2 == null) return;
            if (activity.fromWhere.equals("split_audio")) {
                // Audio is shared by its media id, found from the path first, whereas video is
                // shared straight from the path.
                MediaUtils.shareAudio(activity, MediaUtils.getAudioId(activity, activity.outputPath2));
            } else {
                MediaUtils.shareVideo(activity, activity.outputPath2);
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
