/*
 * Dismisses the dialog it was built with when the bound view is tapped; of the two constructor
 * arguments, only the dialog is stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.EffectProgressActivity;

public class EffectDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;
    public EffectDismissClickListener(EffectProgressActivity activity, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
