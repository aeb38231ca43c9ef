/*
 * Closes the dialog handed to the constructor on every click; the resize activity parameter is
 * accepted but never stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ResizeVideoActivity;

/** @implNote click listener for the cancel button */
public class ResizeVideoDismissClickListener implements android.view.View.OnClickListener {

    private final Dialog dialog;

    public ResizeVideoDismissClickListener(ResizeVideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
