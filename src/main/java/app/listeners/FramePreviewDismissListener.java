/*
 * Click handler that only dismisses the dialog given at construction; the frame preview activity
 * argument is accepted but never stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;

public class FramePreviewDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public FramePreviewDismissListener(FramePreviewActivity framePreviewActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
