/*
 * Opens the finished output for playback once it exists. FLAC files go to any app that can view
 * audio, through a FileProvider content URI; every other file opens in PlayNowActivity with a play
 * type and the path. The layout's alpha also serves as a flag that allows only one launch.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import jp.gartenia.android.video_editor_pro.R;

public class ShowProgressPlayClickListener implements View.OnClickListener {
    public final ShowProgressActivity activity;

    public ShowProgressPlayClickListener(ShowProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.outputPath == null) {
                return;
            }

            // The first click dims playLayout to 0.5 and launches; while it stays at 0.5, later
            // clicks do nothing, which blocks repeat launches.
            if (activity.playLayout.getAlpha() != 0.5f) {
                activity.playLayout.setAlpha(0.5f);
                String extension = MediaUtils.getFileExtension(activity.outputPath);
                if (extension.equals("flac")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The read grant lets the receiving app open the content URI from the
                    // FileProvider authority named in R.string.file_provider.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(
                      FileProvider.getUriForFile(
                        activity,
                        activity.getString(R.string.file_provider),
                        new File(activity.outputPath)),
                      "audio/*");
                    activity.startActivity(intent);
                } else {
                    String playType;
                    // An "m4a" extension is sent with play type "video"; any other extension that
                    // is not FLAC is sent as "audio".
                    if (extension.equals("m4a")) {
                        playType = "video";
                    } else {
                        playType = "audio";
                    }
                    Intent intent = new Intent(activity, PlayNowActivity.class);
                    intent.putExtra("from_where", playType);
                    intent.putExtra("play_path", activity.outputPath);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any failure here, including no app that can handle the view intent, is only logged.
            Log.e("error", "Error");
        }
    }
}
