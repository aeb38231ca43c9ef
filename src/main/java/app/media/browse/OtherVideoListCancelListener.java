/*
 * Closes the given dialog when the view is tapped; the fragment passed in is not stored.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

// Dismisses the dialog on click
public class OtherVideoListCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public OtherVideoListCancelListener(OtherVideoListFragment owner, Dialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View view) { dialog.dismiss(); }
}
