/*
 * Cancel handler for AudioLibraryFragment2's delete dialog: it only dismisses the dialog, so no
 * file or row is touched.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class AudioLibraryDismissListener implements View.OnClickListener {
   public final Dialog dialog;

   public AudioLibraryDismissListener(AudioLibraryFragment2 fragment, Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.dialog.dismiss();
   }
}
