/*
 * Click handler that only dismisses the dialog it was built with; the activity passed to the
 * constructor is not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AddMusicPreviewActivity;

public class AddMusicDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public AddMusicDismissListener(AddMusicPreviewActivity fileNameActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
