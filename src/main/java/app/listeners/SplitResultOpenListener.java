/*
 * Opens the second output of a split for playback, choosing by output format between the
 * activity's own player and an outside app. For split_audio, flac goes to an outside app, m4a to
 * the built-in player in video mode, and every other format to the player in audio mode. For other
 * sources, flv and avi go to an outside app and everything else to the built-in player.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.ShowSplitProgressActivity;
import jp.gartenia.android.video_editor_pro.R;

public class SplitResultOpenListener implements View.OnClickListener {
    public final ShowSplitProgressActivity activity;

    public SplitResultOpenListener(ShowSplitProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.outputPath2 == null) return;
            // Alpha doubles as a guard: the first tap dims the layout to 0.5, and later taps see
            // 0.5 and skip. 0.5f is exactly representable, so comparing it as a double still
            // matches.
            if (activity.playLayout2.getAlpha() != 0.5) {
                activity.playLayout2.setAlpha(0.5f);
                if (activity.fromWhere.equals("split_audio")) {
                    if (activity.format.equals("flac")) {
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        // The file is exposed through FileProvider under the authority held in
                        // R.string.file_provider, and the read-grant flag lets the chosen app open
                        // that content URI.
                        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider), new File(activity.outputPath2)), "audio/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(intent);
                    } else if (activity.format.equals("m4a")) {
                        activity.openPlayer("video", activity.outputPath2);
                    } else {
                        activity.openPlayer("audio", activity.outputPath2);
                    }
                } else {
                    if (activity.format.equals("flv") || activity.format.equals("avi")) {
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider), new File(activity.outputPath2)), "video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(intent);
                    } else {
                        activity.openPlayer("video", activity.outputPath2);
                    }
                }
            }

        } catch (Exception e) {
            // Failures such as no app handling ACTION_VIEW end here and are only logged; by then
            // the layout has already been dimmed.
            Log.e("error", "Error");
        }
    }
}
