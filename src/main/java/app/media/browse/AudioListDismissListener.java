/*
 * Click handler that dismisses an AudioListFragment dialog, keeping only the dialog and not the
 * fragment.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class AudioListDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public AudioListDismissListener(AudioListFragment audioListFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
