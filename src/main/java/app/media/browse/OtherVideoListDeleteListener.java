/*
 * Confirms a video delete for OtherVideoListFragment: closes the dialog, deletes the file by path
 * and, on success, drops the row at position from host.videos and the adapter, switching to the
 * empty view when none remain.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;
import model.VideoItem;

// Deletes the video and removes it from the owner's list
public class OtherVideoListDeleteListener implements View.OnClickListener {
    public final OtherVideoListFragment host;
    public final Dialog dialog;
    public final VideoItem item;
    public final int position;
    public OtherVideoListDeleteListener(OtherVideoListFragment host, Dialog dialog, VideoItem item, int position) {
        this.host = host; this.dialog = dialog; this.item = item; this.position = position;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Deletion uses the stored item's path, but removal uses position, so both must refer to
        // the same row.
        if (MediaUtils.deleteVideo(item.path, host.getContext())) {
            host.videos.remove(position);
            host.adapter.notifyItemRemoved(position);
            // Removing index 2 of four rows leaves three, and rows from index 2 on are told to
            // rebind.
            host.adapter.notifyItemRangeChanged(position, host.videos.size());
            if (host.videos.size() == 0) {
                host.recyclerView.setVisibility(View.GONE);
                host.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
