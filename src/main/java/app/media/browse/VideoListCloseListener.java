/*
 * Closes the given dialog when tapped; only the dialog is stored, and the fragment argument is not
 * kept.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

// Dismisses the dialog on click
public class VideoListCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public VideoListCloseListener(VideoListFragment7 owner, Dialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View view) { dialog.dismiss(); }
}
