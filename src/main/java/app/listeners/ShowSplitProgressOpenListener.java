/*
 * Opens the first output of a split once it exists, choosing between an external viewer and the
 * app's own player by origin tag and output format. The same alpha guard as on other progress
 * screens makes a tap act only once.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.ShowSplitProgressActivity;
import jp.gartenia.android.video_editor_pro.R;

public class ShowSplitProgressOpenListener implements View.OnClickListener {

    private final ShowSplitProgressActivity activity;

    public ShowSplitProgressOpenListener(ShowSplitProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.outputPath1 == null) return;
            // Alpha 0.5 marks the control as used. It is set before opening, so if opening throws,
            // the control still stays at 0.5.
            if (activity.playLayout.getAlpha() != 0.5) {
                activity.playLayout.setAlpha(0.5f);

                // For split audio, flac goes to an outside app, m4a plays in the video player, and
                // every other format plays in the audio player.
                if (activity.fromWhere.equals("split_audio")) {
                    if (activity.format.equals("flac")) {
                        Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_VIEW);
                        // FileProvider turns the file into a content URI under the authority
                        // string, and the read grant lets the receiving app open it. A path
                        // outside the provider's configured roots throws.
                        Uri shareUri1 = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider), new File(activity.outputPath1));
                        intent1.setDataAndType(shareUri1, "audio/*");
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(intent1);
                    } else if (activity.format.equals("m4a")) {
                        activity.openPlayer("video", activity.outputPath1);
                    } else {
                        activity.openPlayer("audio", activity.outputPath1);
                    }
                } else {
                    // For other origins, flv and avi go to an outside viewer and all other formats
                    // go to the video player.
                    if (activity.format.equals("flv") || activity.format.equals("avi")) {
                        Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_VIEW);
                        Uri shareUri1 = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider), new File(activity.outputPath1));
                        intent1.setDataAndType(shareUri1, "video/*");
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(intent1);
                    } else {
                        activity.openPlayer("video", activity.outputPath1);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("error", "Error");
        }
    }
}
