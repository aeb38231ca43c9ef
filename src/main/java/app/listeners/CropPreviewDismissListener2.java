/*
 * Click listener that closes one dialog. The activity passed to the constructor is not stored;
 * only the dialog is kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CropPreviewActivity;

/**
 * Dismisses the given dialog.
 */
public class CropPreviewDismissListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public CropPreviewDismissListener2(CropPreviewActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
