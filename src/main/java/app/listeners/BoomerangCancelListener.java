/*
 * Cancel button of the boomerang progress screen. It closes the dialog, asks mobile-ffmpeg to
 * cancel, deletes the files at the activity's mute, reverse and join paths, and finishes the
 * activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.BoomerangProgressActivity;

public class BoomerangCancelListener implements View.OnClickListener {
    public final BoomerangProgressActivity activity;
    public final Dialog dialog;

    public BoomerangCancelListener(BoomerangProgressActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Config.nativeFFmpegCancel(0);
        // Each path is checked for null and each file for existence on its own, so a path that was
        // never set or a file that was never written is skipped.
        if (activity.muteVideoPath != null) {
            File file = new File(activity.muteVideoPath);
            if (file.exists())
                file.delete();
        }
        if (activity.reverseVideoPath != null) {
            File file = new File(activity.reverseVideoPath);
            if (file.exists())
                file.delete();
        }
        if (activity.joinVideoPath != null) {
            File file = new File(activity.joinVideoPath);
            if (file.exists())
                file.delete();
        }

        activity.finish();
    }
}
