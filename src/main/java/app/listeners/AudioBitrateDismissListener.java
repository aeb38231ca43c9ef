/*
 * Dismisses the given dialog when the view it is attached to is clicked, leaving the activity and
 * any player state as they are.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioBitrateActivity;

public class AudioBitrateDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public AudioBitrateDismissListener(AudioBitrateActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
