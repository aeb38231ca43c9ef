/*
 * Click handler that dismisses its dialog; VideoListFragment4 sets it on the cancel image of the
 * delete dialog.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class VideoCancelImageListener implements View.OnClickListener {
    public final Dialog dialog;

    public VideoCancelImageListener(VideoListFragment4 fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; the video list is left as it is.
        dialog.dismiss();
    }
}
