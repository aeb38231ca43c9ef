package app.media.browse;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog; the AudioLibraryFragment argument is not kept here.
 */
public class FrameListDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public FrameListDismissListener(AudioLibraryFragment frameListFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
