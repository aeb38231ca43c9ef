/*
 * Confirms deletion of a video for MediaListFragment. It closes the dialog and deletes the file at
 * item.path. On success it removes the row at the stored position, updates the adapter and shows
 * noDataView once the list is empty.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;
import model.VideoItem;

public class SecondaryItemConfirmDeleteListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int position;
    public final VideoItem item;
    public final MediaListFragment fragment;

    public SecondaryItemConfirmDeleteListener(MediaListFragment fragment, Dialog dialog, VideoItem item, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The file is found by path but the row is removed by index, so item and position must
        // refer to the same entry; a false result changes nothing.
        if (MediaUtils.deleteVideo(item.path, fragment.getContext())) {
            fragment.items.remove(position);
            fragment.adapter.notifyItemRemoved(position);
            // Example: removing index 0 of 4 leaves 3 items, and rows 0 to 2 are rebound with
            // their new positions.
            fragment.adapter.notifyItemRangeChanged(position, fragment.items.size());
            if (fragment.items.size() == 0) {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}
