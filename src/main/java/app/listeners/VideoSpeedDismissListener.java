/*
 * Closes the stored dialog on tap; the speed activity argument is not kept and nothing else runs.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;

public class VideoSpeedDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public VideoSpeedDismissListener(VideoSpeedActivity videoSpeedActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
