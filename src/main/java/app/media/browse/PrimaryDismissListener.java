/*
 * Click handler for VideoListFragment5 that dismisses the dialog passed to its constructor.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class PrimaryDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public PrimaryDismissListener(VideoListFragment5 fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; no list or file is changed.
        dialog.dismiss();
    }
}
