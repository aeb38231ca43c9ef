/*
 * Confirms a video deletion in VideoListFragment4. It closes the dialog and deletes the file at
 * item.path through MediaUtils.deleteVideo. On success it removes the row at the stored position
 * from the fragment's list and adapter.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;
import model.VideoItem;

public class VideoConfirmDeleteListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int position;
    public final VideoItem item;
    public final VideoListFragment4 fragment;

    public VideoConfirmDeleteListener(VideoListFragment4 fragment,Dialog dialog, VideoItem item, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The dialog is already closed, so a failed delete simply leaves the list unchanged.
        if(MediaUtils.deleteVideo(item.path,fragment.getContext())) {
            fragment.items.remove(position);
            fragment.adapter.notifyItemRemoved(position);
            // Example: deleting position 3 of 6 removes index 3, then rebinds rows from 3 on
            // (count 5) so their positions stay correct.
            fragment.adapter.notifyItemRangeChanged(position, fragment.items.size());
            if (fragment.items.size() == 0) {
                fragment.recyclerView.setVisibility(View.GONE);
                // The list is now empty, so it is replaced by the no-data layout.
                fragment.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
