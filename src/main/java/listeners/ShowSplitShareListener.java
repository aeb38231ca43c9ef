package listeners;

import android.util.Log;
import android.view.View;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.ShowSplitProgressActivity;

/**
 * Shares the first split output of a ShowSplitProgressActivity, as audio or video depending on
 * where the split came from.
 */
public class ShowSplitShareListener implements View.OnClickListener {
    public final ShowSplitProgressActivity activity;

    public ShowSplitShareListener(ShowSplitProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Nothing to share until the first output path has been set.
            if (activity.outputPath1 == null) return;
            if (activity.fromWhere.equals("split_audio")) {
                MediaUtils.shareAudio(activity, MediaUtils.getAudioId(activity, activity.outputPath1));
            } else {
                MediaUtils.shareVideo(activity, activity.outputPath1);
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
