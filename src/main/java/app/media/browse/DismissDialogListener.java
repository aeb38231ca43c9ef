/*
 * Only the dialog is kept from the AudioListFragment2 constructor, and onClick dismisses it.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

/** ダイアログを閉じる */
    public class DismissDialogListener implements View.OnClickListener {
        public final Dialog dialog;
        public DismissDialogListener(AudioListFragment2 host, Dialog dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
