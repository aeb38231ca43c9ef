/*
 * Dismisses the dialog passed at construction when clicked, with no other effect on the
 * reverse-video screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ReverseVideoActivity;

public class ReverseVideoDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    public ReverseVideoDismissListener(ReverseVideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
