package app.listeners;

import android.util.Log;
import android.view.View;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;

/**
 * Shares the finished output as a GIF when saveType is "create_gif", and as a video for every
 * other type.
 */
public class ProgressSaveClickListener implements  View.OnClickListener {
    public final ShowVideoProgressActivity activity;

    public ProgressSaveClickListener(ShowVideoProgressActivity showVideoProgressActivity) {
        this.activity = showVideoProgressActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // With no output path yet, a click does nothing.
            if (this.activity.outputPath != null) {
                if (this.activity.saveType.equals("create_gif")) {
                    MediaUtils.shareGif(this.activity,this.activity.outputPath);
                } else {
                    MediaUtils.shareVideo(this.activity,this.activity.outputPath);
                }
            }
        } catch (Exception e) {
            // A null saveType throws inside the try and is only logged.
            Log.e("error","Error");
        }
    }
}
