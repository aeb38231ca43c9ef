/*
 * Dismisses the Dialog passed to its constructor whenever the view it is attached to is clicked;
 * the dialog is the only state it keeps.
 */
package adapter;

import android.app.Dialog;
import android.view.View;

import app.media.browse.OtherVideoListCloseListener;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(OtherVideoListCloseListener listener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
