/*
 * Dismisses the video-delete dialog when its cancel image is tapped; the fragment argument is not
 * stored.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

// Cancel image listener in a video-delete dialog
public class VideoCancelImageListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public VideoCancelImageListener2(VideoListFragment6 owner, Dialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View view) { dialog.dismiss(); }
}
