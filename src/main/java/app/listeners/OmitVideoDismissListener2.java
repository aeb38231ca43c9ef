/*
 * Closes the supplied dialog on tap; the activity argument is not kept and the click has no other
 * effect.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;

public class OmitVideoDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public OmitVideoDismissListener2(OmitVideoActivity omitVideoActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
