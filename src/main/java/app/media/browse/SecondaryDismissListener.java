/*
 * Click handler for MediaListFragment that dismisses the dialog passed to its constructor.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class SecondaryDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public SecondaryDismissListener(MediaListFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; no list or file is changed.
        dialog.dismiss();
    }
}
