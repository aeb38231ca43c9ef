/*
 * Dismisses the given dialog on click, with no other effect; the activity passed to the
 * constructor is ignored and only the dialog reference is stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioBitrateActivity;

public class AudioBitrateDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public AudioBitrateDismissClickListener(AudioBitrateActivity audioBitrateActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
