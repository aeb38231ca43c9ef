/*
 * Closes the audio-delete dialog when its cancel text is tapped; the constructor keeps only the
 * dialog, not the fragment.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

// "Cancel" TextView listener in an audio-delete dialog
public class AudioCancelTextListener implements View.OnClickListener {
    public final Dialog dialog;
    public AudioCancelTextListener(AudioOnlyListFragment owner, Dialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View view) { dialog.dismiss(); }
}
