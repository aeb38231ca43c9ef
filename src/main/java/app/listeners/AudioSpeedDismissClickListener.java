/*
 * Closes its dialog when clicked; the constructor discards the activity argument and keeps just
 * the dialog to call dismiss on.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;

public class AudioSpeedDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public AudioSpeedDismissClickListener(AudioSpeedActivity audioSpeedActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
