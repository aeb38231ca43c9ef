/*
 * Click handler that only dismisses its dialog; of the two constructor arguments, only the dialog
 * is stored.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class AltVideoListDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public AltVideoListDismissListener(VideoListFragment altVideoListFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
