/*
 * Dismisses the given dialog when the view it is attached to is clicked, leaving the cut-video
 * activity as it is.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutVideoActivity;

public class CutVideoDismissListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public CutVideoDismissListener2(CutVideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
