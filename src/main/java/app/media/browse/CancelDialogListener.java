/*
 * Keeps only the dialog from a constructor that also takes a GifListFragment, and dismisses that
 * dialog on any click.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

    /** ダイアログを閉じる */
    public class CancelDialogListener implements View.OnClickListener {
        public final Dialog dialog;
        public CancelDialogListener(GifListFragment fragment, Dialog dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
