/*
 * Closes the split-audio dialog given at construction when the bound view is clicked, starting no
 * other work.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitAudioActivity;

public class SplitAudioDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public SplitAudioDialogCloseListener(SplitAudioActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
