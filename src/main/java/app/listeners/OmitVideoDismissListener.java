/*
 * Click handler that only dismisses the dialog; the OmitVideoActivity argument is not stored or
 * used.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;

/** Dialog cancel. */
public class OmitVideoDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public OmitVideoDismissListener(OmitVideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
