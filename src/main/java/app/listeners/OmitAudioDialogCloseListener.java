/*
 * Closes the dialog on the omit-audio screen that was given at construction, doing nothing else on
 * click.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;

public class OmitAudioDialogCloseListener  implements View.OnClickListener {
    public final Dialog dialog;

    public OmitAudioDialogCloseListener(OmitAudioActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
