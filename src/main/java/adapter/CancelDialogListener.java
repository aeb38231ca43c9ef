/*
 * Dismisses the dialog it was given whenever the attached view is tapped.
 */
package adapter;

import android.app.Dialog;
import android.view.View;

public class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(VideoListAdapter2 videoListAdapter2, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
