/*
 * Closes the dialog it was built with whenever the attached view on the audio speed screen is
 * clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;

public class AudioSpeedDialogDismissListener implements View.OnClickListener{
    public final Dialog dialog;
    public AudioSpeedDialogDismissListener(AudioSpeedActivity activity, Dialog dialog) { this.dialog = dialog; }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
