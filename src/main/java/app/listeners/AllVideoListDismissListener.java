/*
 * Closes the dialog passed at construction when the bound view is clicked, leaving the list
 * activity itself untouched.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllVideoListActivity;

public class AllVideoListDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public AllVideoListDismissListener(AllVideoListActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
