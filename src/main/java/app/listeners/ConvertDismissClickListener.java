/*
 * Closes the dialog it was built with when the attached view is clicked, leaving the conversion
 * screen itself open.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ConvertVideoActivity;

public class ConvertDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public ConvertDismissClickListener(ConvertVideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
