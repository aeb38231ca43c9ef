/*
 * Click listener that closes the dialog it was built with and does nothing else.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class VideoDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public VideoDismissListener(VideoListFragment2 fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
