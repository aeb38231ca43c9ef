/*
 * Cancels an audio cut in progress. It closes the dialog, asks native FFmpeg to cancel through
 * Config, removes the given file if it exists, and then finishes the cut-audio screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;

public class CutAudioCancelListener  implements View.OnClickListener {
    public final CutAudioActivity activity;
    public final Dialog dialog;
    public final File file;

    public CutAudioCancelListener(CutAudioActivity activity, Dialog dialog, File file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Config.nativeFFmpegCancel(0L);
        // The file may be null or not yet written, so both cases are checked before deleting; the
        // result of delete is ignored.
        if (file != null && file.exists()) {
            file.delete();
        }
        activity.finish();
    }
}
