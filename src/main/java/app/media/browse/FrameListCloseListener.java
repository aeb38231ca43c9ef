/*
 * Dismisses its dialog on click; the AudioLibraryFragment passed in is not stored, only the
 * dialog.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class FrameListCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public FrameListCloseListener(AudioLibraryFragment frameListFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
