package app.listeners;

import android.util.Log;
import android.view.View;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;

/**
 * Shares the finished output as a GIF when fromWhere is "create_gif", as audio (looked up by its
 * path) for "video_to_audio", and as a video for every other type.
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
            if (this.activity.outputFilePath != null) {
                if (this.activity.fromWhere.equals("create_gif")) {
                    MediaUtils.shareGif(this.activity,this.activity.outputFilePath);
                } else if (this.activity.fromWhere.equals("video_to_audio")) {
                    MediaUtils.shareAudio(this.activity, MediaUtils.getAudioId(this.activity, this.activity.outputFilePath));
                } else {
                    MediaUtils.shareVideo(this.activity,this.activity.outputFilePath);
                }
            }
        } catch (Exception e) {
            // A null fromWhere throws inside the try and is only logged.
            Log.e("error","Error", e);
        }
    }
}
