/*
 * Click handler that closes the dialog given to its constructor; SecondaryAudioListFragment sets
 * it on the cancel text of its delete dialog.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class AudioCancelImageListener implements View.OnClickListener {
    public final Dialog dialog;

    public AudioCancelImageListener(SecondaryAudioListFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; the audio list and files stay as they are.
        dialog.dismiss();
    }
}
