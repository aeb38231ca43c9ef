/*
 * Click listener that closes one dialog. The activity passed to the constructor is not stored;
 * only the dialog is kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutVideoActivity;

/**
 * Dismisses the given dialog.
 */
public class CutVideoDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public CutVideoDismissListener(CutVideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
