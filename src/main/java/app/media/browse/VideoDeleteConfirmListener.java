/*
 * Confirms a video delete for VideoListFragment6: it closes the dialog, deletes the file at the
 * item's path, then removes the row at position from items and the adapter, showing the empty view
 * once the list is empty.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;
import model.VideoItem;

// "OK" TextView listener in a video-delete dialog
public class VideoDeleteConfirmListener implements View.OnClickListener {
    public final VideoListFragment6 fragment;
    public final Dialog dialog;
    public final VideoItem item;
    public final int position;
    public VideoDeleteConfirmListener(VideoListFragment6 fragment, Dialog dialog, VideoItem item, int position) {
        this.fragment = fragment; this.dialog = dialog; this.item = item; this.position = position;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The file comes from the stored item, while removal uses the stored index, so they must
        // still match.
        if (MediaUtils.deleteVideo(item.path, fragment.getContext())) {
            fragment.items.remove(position);
            fragment.adapter.notifyItemRemoved(position);
            // Deleting index 0 of three leaves two, and rows from 0 on are asked to rebind.
            fragment.adapter.notifyItemRangeChanged(position, fragment.items.size());
            if (fragment.items.size() == 0) {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
