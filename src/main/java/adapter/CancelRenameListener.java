package adapter;

import android.app.Dialog;
import android.view.View;

/**
 * The rename dialog's cancel text: only closes the dialog. The adapter argument is not kept.
 */
public class CancelRenameListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelRenameListener(VideoListAdapter2 videoListAdapter2, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
