/*
 * Click handler for the join-preview dialog that closes the dialog given at construction and does
 * nothing else.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.JoinPreviewActivity;

public class JoinPreviewDismissListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public JoinPreviewDismissListener2(JoinPreviewActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
