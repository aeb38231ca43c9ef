/*
 * Handles the delete button of a VideoListFragment confirm dialog by working directly on that
 * fragment's public videoItems, adapter, recyclerView and noDataLayout fields.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;
import model.VideoItem;

/**
 * Delete confirm for VideoListFragment. It dismisses first, then deletes the file and updates
 * the list only on success.
 */
public class AltVideoListDeleteListener implements View.OnClickListener {
    public final VideoListFragment owner;
    public final Dialog dialog;
    public final VideoItem item;
    /**
     * Index into owner.videoItems taken when the dialog was built; it must still point at item
     * when the click arrives.
     */
    public final int position;

    public AltVideoListDeleteListener(VideoListFragment altVideoListFragment, Dialog dialog, VideoItem videoItem, int i) {
        owner = altVideoListFragment;
        this.dialog = dialog;
        item = videoItem;
        position = i;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (MediaUtils.deleteVideo(item.path, owner.getContext())) {
            owner.videoItems.remove(position);
            owner.adapter.notifyItemRemoved(position);
            // Rebinds the rows from position onward so each one picks up its shifted index in the
            // shorter list.
            owner.adapter.notifyItemRangeChanged(position, owner.videoItems.size());
            if (owner.videoItems.size() == 0) {
                // 8 is View.GONE and 0 is View.VISIBLE, so the emptied list gives way to the
                // no-data layout.
                owner.recyclerView.setVisibility(8);
                owner.noDataLayout.setVisibility(0);
            }
        }
    }
}
