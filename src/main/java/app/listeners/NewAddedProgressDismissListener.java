/*
 * Click handler that dismisses the dialog it was built with on the progress screen; the tap
 * changes no other state.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;

public class NewAddedProgressDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public NewAddedProgressDismissListener(NewAddedProgressActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
