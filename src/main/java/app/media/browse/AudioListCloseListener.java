/*
 * Click handler for an AudioListFragment dialog that dismisses it; the fragment argument is
 * dropped and only the dialog is kept.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class AudioListCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public AudioListCloseListener(AudioListFragment audioListFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
