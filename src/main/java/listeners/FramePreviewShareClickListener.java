package listeners;

import android.util.Log;
import android.view.View;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;

/**
 * Shares the image the frame pager shows, as an image.
 */
public class FramePreviewShareClickListener implements View.OnClickListener {
    public final FramePreviewActivity activity;

    public FramePreviewShareClickListener(FramePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Nothing is shared before the images are loaded or when none is left.
            if (activity.loadedPaths != null && activity.loadedPaths.size() != 0) {
                MediaUtils.shareImage(activity, activity.loadedPaths.get(activity.pager.getCurrentItem()));
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
