/*
 * Click listener that only dismisses the given dialog; AudioListFragment4 uses it on its delete
 * prompt's close image.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class DismissListener1 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener1(AudioListFragment4 fragment, Dialog dia) {
        this.dialog = dia;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }


}
