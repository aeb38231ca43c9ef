/*
 * Confirms a delete from AudioLibraryFragment2. After closing the dialog it asks MediaUtils to
 * delete the audio with the row's id, and if that reports success it drops the row from audioList
 * and from the adapter.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;

public class AudioLibraryDeleteListener implements View.OnClickListener {
   public final AudioLibraryFragment2 fragment;
   public final Dialog dialog;
   public final int position;

   public AudioLibraryDeleteListener(AudioLibraryFragment2 fragment, Dialog dialog, int position) {
      this.fragment = fragment;
      this.dialog = dialog;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      this.dialog.dismiss();
      long songId = fragment.audioList.get(position).id;
      if (MediaUtils.deleteAudios(fragment.getContext(), new long[]{songId})) {
         fragment.audioList.remove(position);
         fragment.adapter.notifyItemRemoved(position);
         // The count passed is the new list size. Deleting index 2 of 5 leaves 4, so the range
         // starts at index 2 with a count of 4.
         fragment.adapter.notifyItemRangeChanged(position, fragment.audioList.size());
         if (fragment.audioList.size() == 0) {
            fragment.recyclerView.setVisibility(8);
            fragment.noDataLayout.setVisibility(0);
         }
      }
   }
}
