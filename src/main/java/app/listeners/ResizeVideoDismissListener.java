/*
 * Click handler that closes the dialog it was built with; the ResizeVideoActivity argument is
 * ignored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ResizeVideoActivity;

public class ResizeVideoDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public ResizeVideoDismissListener(ResizeVideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
