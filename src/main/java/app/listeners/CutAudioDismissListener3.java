/*
 * Dismisses the supplied dialog on tap; only the dialog is stored, and no other work is done on
 * the click.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;

public class CutAudioDismissListener3 implements View.OnClickListener {
    public final Dialog dialog;

    public CutAudioDismissListener3(CutAudioActivity cutAudioActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
