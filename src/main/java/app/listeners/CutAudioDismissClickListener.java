/*
 * Dismisses the dialog supplied at construction on each click; the activity argument is ignored,
 * so no activity state is touched.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;

/** @implNote click listener for the cancel button */
public class CutAudioDismissClickListener implements android.view.View.OnClickListener {

    private final Dialog dialog;

    public CutAudioDismissClickListener(CutAudioActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // dismiss the dialog
        dialog.dismiss();
    }
}
