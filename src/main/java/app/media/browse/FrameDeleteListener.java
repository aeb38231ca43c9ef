/*
 * Confirm handler for deleting a video shown in JoinVideoListFragment. It closes the dialog,
 * deletes the file at the stored item's path, and on success removes the row at the stored
 * position from videoItems and videoAdapter. When no rows remain, it swaps the list for the
 * no-data layout.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;
import model.VideoItem;

public class FrameDeleteListener implements View.OnClickListener {
   public final JoinVideoListFragment fragment;
   public final Dialog dialog;
   public final VideoItem item;
   public final int position;

   @Override
   public void onClick(View v) {
      this.dialog.dismiss();
      // The file is chosen by item.path, but the row removed is chosen by position. Both were
      // captured together when the listener was built.
      if (MediaUtils.deleteVideo(this.item.path, fragment.getContext())) {
         fragment.videoItems.remove(position);
         fragment.videoAdapter.notifyItemRemoved(position);
         fragment.videoAdapter.notifyItemRangeChanged(position, fragment.videoItems.size());
         if (fragment.videoItems.size() == 0) {
            fragment.recyclerView.setVisibility(8);
            fragment.noDataLayout.setVisibility(0);
         }
      }
   }

   public FrameDeleteListener(JoinVideoListFragment fragment, Dialog dialog, VideoItem item, int position) {
      this.fragment = fragment;
      this.dialog = dialog;
      this.item = item;
      this.position = position;
   }
}
