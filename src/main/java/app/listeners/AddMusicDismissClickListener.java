/*
 * Click handler that closes the dialog it was built with; the activity argument is accepted but
 * not stored, so the dialog is the only state it keeps.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AddMusicPreviewActivity;

public class AddMusicDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public AddMusicDismissClickListener(AddMusicPreviewActivity addMusicPreviewActivity, Dialog dialogNew) {
        this.dialog = dialogNew;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
