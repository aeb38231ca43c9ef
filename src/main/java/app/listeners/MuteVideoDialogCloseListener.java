/*
 * Closes the dialog on the mute-video screen that was given at construction, doing nothing else on
 * click.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;

public class MuteVideoDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public MuteVideoDialogCloseListener(MuteVideoAvtivity avtivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
