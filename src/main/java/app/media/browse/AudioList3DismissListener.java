/*
 * Dismisses the given dialog on click and does nothing else, so no item is deleted or changed.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

public class AudioList3DismissListener implements View.OnClickListener {
   public final Dialog dialog;

   public AudioList3DismissListener(AudioListFragment3 fragment, Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.dialog.dismiss();
   }
}
