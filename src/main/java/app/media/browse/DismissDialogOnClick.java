/*
 * Click listener created by AudioListFragment5 that closes its dialog on any tap of the view it is
 * set on.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class DismissDialogOnClick implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogOnClick(AudioListFragment5 fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
