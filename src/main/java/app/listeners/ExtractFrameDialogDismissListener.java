/*
 * Closes the dialog it was built with when the attached view on the frame extraction screen is
 * clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;

public class ExtractFrameDialogDismissListener implements View.OnClickListener{
    public final Dialog dialog;
    public ExtractFrameDialogDismissListener(ExtractFrameActivity activity, Dialog dialog) { this.dialog = dialog; }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
