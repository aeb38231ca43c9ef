/*
 * Dismisses the given dialog on tap; the fragment passed in is ignored and only the dialog is
 * kept.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

// Dismisses the dialog on click
public class VideoListCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public VideoListCancelListener(VideoListFragment7 owner, Dialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View view) { dialog.dismiss(); }
}
