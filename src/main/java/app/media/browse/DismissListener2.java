/*
 * Dismisses its dialog on click; VideoListFragment3 attaches it to the cancel text of its delete
 * confirmation.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class DismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener2(VideoListFragment3 fragment, Dialog dia) {
        this.dialog = dia;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }


}
