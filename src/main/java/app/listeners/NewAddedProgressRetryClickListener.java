/*
 * Shares the finished output file on click: results from "image_stitch" and "video_thumbnail" go
 * through shareImage, and every other source goes through shareVideo.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;

public class NewAddedProgressRetryClickListener implements View.OnClickListener {
    public final NewAddedProgressActivity activity;

    public NewAddedProgressRetryClickListener(NewAddedProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Nothing happens until an output path exists.
            if (this.activity.outputPath == null) return;
            if (activity.fromWhere.equals("image_stitch")) {
                MediaUtils.shareImage(this.activity, this.activity.outputPath);
            } else if (activity.fromWhere.equals("video_thumbnail")) {
                MediaUtils.shareImage(this.activity, this.activity.outputPath);
            } else {
                MediaUtils.shareVideo(this.activity, this.activity.outputPath);
            }
        } catch (Exception e) {
            // A null fromWhere or a failing share call is caught and only logged.
            Log.e("error", "Error");
        }
    }
}
