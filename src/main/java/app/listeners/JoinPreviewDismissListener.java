/*
 * Dismisses the dialog handed in at construction whenever its view is tapped; the preview activity
 * argument is not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.JoinPreviewActivity;

public class JoinPreviewDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public JoinPreviewDismissListener(JoinPreviewActivity joinPreviewActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
