/*
 * Click listener for the slide show settings dialog; the activity argument is not kept, only the
 * dialog reference.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SlideShowSettingActivity;

/** Closes the dialog. */
public class SlideShowDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public SlideShowDismissListener(SlideShowSettingActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
