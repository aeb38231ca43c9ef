/*
 * Handles the end of an FFmpeg run on the audio-progress screen. On success it fills the result
 * card with the output's name, path, duration, extension and the app name. It then registers the
 * file, swaps the progress layout for the song layout and deletes the two files given at
 * construction. Cancellation and other codes go to the activity's own handling methods.
 */
package app.listeners;

import android.view.View;

import java.io.File;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import jp.gartenia.android.video_editor_pro.R;
import com.arthenica.mobileffmpeg.ExecuteCallback;

public class ShowProgressCompletionListener implements ExecuteCallback {

    public final ShowProgressActivity activity;
    public final File sourceFile;
    public final File targetFile;

    public ShowProgressCompletionListener(ShowProgressActivity activity, File sourceFile, File targetFile) {
        this.activity = activity;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
    }

    @Override
    public void apply(long j, int resultCode) {
        // 0 means success, 255 means the run was cancelled
        if (resultCode == 0) {
            activity.songNameText.setText(activity.outputName);
            activity.songPathText.setText(activity.outputPath);
            // The cast binds before the division, so a songDuration of 61500 becomes 61 before
            // formatting.
            activity.durationText.setText(MediaUtils.formatDuration(activity, (long) activity.songDuration / 1000L));
            activity.formatText.setText(MediaUtils.getFileExtension(activity.outputPath));
            activity.artistNameText.setText(activity.getResources().getString(R.string.app_name));
            activity.registerAudioFile(activity.outputPath, activity.songDuration);
            // Layouts are swapped only after every label is filled, so the card never appears
            // half-empty.
            activity.progressLayout.setVisibility(View.GONE);
            activity.songLayout.setVisibility(View.VISIBLE);

            // Both files are deleted only on success, and each exists check avoids deleting a
            // missing file; the other branches here delete nothing.
            if (sourceFile.exists()) sourceFile.delete();
            if (targetFile.exists()) targetFile.delete();
        } else if (resultCode == 255) {
            activity.cancelAndDeleteOutput();
        } else {
            activity.resetOnFailure();
        }
    }
}
