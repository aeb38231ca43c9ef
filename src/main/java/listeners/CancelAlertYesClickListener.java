/*
 * Closes the dialog, asks mobile-ffmpeg to cancel, removes any file at the activity's public
 * outputPath, then finishes the activity.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.EffectProgressActivity;

/**
 * "Yes" in the cancel dialog: stops the running effect, deletes its partial output and leaves the
 * screen.
 */
public class CancelAlertYesClickListener implements View.OnClickListener {
    public final EffectProgressActivity activity;
    public final Dialog dialog;

    public CancelAlertYesClickListener(EffectProgressActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Config.nativeFFmpegCancel(0L);
        // A null outputPath means there is no file to remove.
        if (activity.outputPath != null) {
            File file = new File(activity.outputPath);
            if (file.exists()) {
                file.delete();
            }
        }
        activity.finish();
    }
}
