/*
 * Click handler that closes the dialog it was given; the fragment passed to the constructor is not
 * kept, only the dialog.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class AltVideoListCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public AltVideoListCloseListener(VideoListFragment altVideoListFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
