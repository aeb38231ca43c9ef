/*
 * Click handler for the save button that stores the finished output at most once. It picks image
 * or video saving from where the user came from, and it uses the button's alpha as the marker that
 * saving was done.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;

public class NewAddedProgressClickListener implements View.OnClickListener {
    public final NewAddedProgressActivity activity;
    public NewAddedProgressClickListener(NewAddedProgressActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        try {
            // Without an output path nothing is saved and the button stays fully opaque.
            if (activity.outputPath == null) { return; }
            // A half-transparent button means the output was already saved
            if (activity.saveButton.getAlpha() != 0.5f) {
                activity.saveButton.setAlpha(0.5f);
                // image_stitch and video_thumbnail are saved as images; any other fromWhere value
                // is saved as video.
                if (activity.fromWhere.equals("image_stitch")) {
                    activity.saveOutput("image", "image_stitch");
                } else if (activity.fromWhere.equals("video_thumbnail")) {
                    activity.saveOutput("image", "video_thumbnail");
                } else {
                    activity.saveOutput("video", "video");
                }
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
