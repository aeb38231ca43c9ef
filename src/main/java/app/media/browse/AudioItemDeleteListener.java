/*
 * Confirms a video delete for VideoListFragment1: it closes the dialog, deletes the file at the
 * item's path through MediaUtils, and only on success drops the row at the captured index from the
 * fragment's list and adapter, switching to the empty view when none remain.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import model.VideoItem;
import app.helper.MediaUtils;

public class AudioItemDeleteListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoListFragment1 outer;
    public final int position;
    public final VideoItem item;

    public AudioItemDeleteListener(VideoListFragment1 fragment, Dialog dialog, VideoItem item, int position) {
        this.outer = fragment;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
        if (MediaUtils.deleteVideo(this.item.path, this.outer.getContext())) {
            // The file path comes from the stored item but the removal uses the stored index, so
            // both must still describe the same row when the user confirms.
            this.outer.videoItems.remove(this.position);
            this.outer.videoAdapter.notifyItemRemoved(this.position);
            // Rebinding from the removed index onward lets each later row pick up its new,
            // one-lower position.
            this.outer.videoAdapter.notifyItemRangeChanged(this.position, this.outer.videoItems.size());
            if (this.outer.videoItems.size() == 0) {
                this.outer.recyclerView.setVisibility(View.GONE);
                this.outer.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
