/*
 * Dismisses the video-delete dialog when its cancel text is tapped; only the dialog is kept, not
 * the fragment.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

// "Cancel" TextView listener in a video-delete dialog
public class VideoCancelTextListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public VideoCancelTextListener2(VideoListFragment6 owner, Dialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View view) { dialog.dismiss(); }
}
