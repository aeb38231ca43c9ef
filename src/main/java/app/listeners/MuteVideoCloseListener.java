/*
 * Click handler that only dismisses the dialog given at construction; the mute video activity
 * argument is not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;

public class MuteVideoCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public MuteVideoCloseListener(MuteVideoAvtivity muteVideoAvtivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
