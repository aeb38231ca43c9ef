/*
 * Confirms a delete from VideoListFragment2's dialog: it closes the dialog, deletes the file at
 * the item's path through MediaUtils, and only when that succeeds removes the row at the captured
 * index from the fragment's list and adapter, switching to noDataLayout once the list is empty.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import model.VideoItem;
import app.helper.MediaUtils;

public class VideoDeleteListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoListFragment2 outer;
    public final int position;
    public final VideoItem item;

    public VideoDeleteListener(VideoListFragment2 fragment, Dialog dialog, VideoItem item, int position) {
        this.outer = fragment;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
        // The path comes from the stored item while the removal uses the stored index, so both
        // must still match the same row when OK is tapped.
        if (MediaUtils.deleteVideo(this.item.path, this.outer.getContext())) {
            this.outer.videoItems.remove(this.position);
            this.outer.videoAdapter.notifyItemRemoved(this.position);
            // Later rows shift down by one, e.g. removing index 1 of four moves the old index 2 to
            // 1, so rows from the removed index onward are rebound.
            this.outer.videoAdapter.notifyItemRangeChanged(this.position, this.outer.videoItems.size());
            if (this.outer.videoItems.size() == 0) {
                this.outer.recyclerView.setVisibility(View.GONE);
                this.outer.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
