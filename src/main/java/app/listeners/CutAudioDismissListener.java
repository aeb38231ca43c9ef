/*
 * Closes the dialog it was built with when clicked, touching no other state in the cut-audio
 * screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;

public class CutAudioDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    public CutAudioDismissListener(CutAudioActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
