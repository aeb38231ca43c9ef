/*
 * Dismisses its dialog on click; the GifListFragment argument is not stored, only the dialog.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class SavedFileListDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public SavedFileListDismissListener(GifListFragment savedFileListFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
