/*
 * Click handler that closes the dialog it was built with. The final field means each click
 * dismisses that same dialog instance.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.BoomerangActivity;

public class BoomerangDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public BoomerangDismissListener2(BoomerangActivity activity, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
