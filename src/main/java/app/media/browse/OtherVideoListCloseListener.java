/*
 * Dismisses the given dialog on tap; only the dialog is kept, and the fragment argument is not
 * stored.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

// Dismisses the dialog on click
public class OtherVideoListCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public OtherVideoListCloseListener(OtherVideoListFragment owner, Dialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View view) { dialog.dismiss(); }
}
