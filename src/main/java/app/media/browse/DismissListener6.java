/*
 * Dismisses the dialog supplied at construction whenever the clicked view is tapped, built for a
 * SecondaryAudioListFragment dialog.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class DismissListener6 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener6(SecondaryAudioListFragment fragment, Dialog dia) {
        this.dialog = dia;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }


}
