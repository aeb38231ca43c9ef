/*
 * Click handler that dismisses the Dialog given to its constructor. It changes no activity state
 * and does nothing else.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CropPreviewActivity;

public class CropPreviewDismissListener implements  View.OnClickListener {
    public final Dialog dialog;

    public CropPreviewDismissListener(CropPreviewActivity cropPreviewActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
