/*
 * Dismisses the dialog passed in when clicked; AudioListFragment4 sets it on its delete prompt's
 * cancel text.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class DismissListener4 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener4(AudioListFragment4 fragment, Dialog dia) {
        this.dialog = dia;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }


}
