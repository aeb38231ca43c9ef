/*
 * Click handler that only dismisses the given dialog; the activity passed to the constructor is
 * ignored and not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;

public class CutAudioDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public CutAudioDismissListener2(CutAudioActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
