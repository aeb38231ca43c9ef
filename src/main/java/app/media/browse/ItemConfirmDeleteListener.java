/*
 * Confirms deletion of a video for VideoListFragment5. It closes the dialog and deletes the file
 * at item.path. On success it removes the row at the stored position and shows noDataView once the
 * list is empty.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;
import model.VideoItem;

public class ItemConfirmDeleteListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int position;
    public final VideoItem item;
    public final VideoListFragment5 fragment;

    public ItemConfirmDeleteListener(VideoListFragment5 fragment, Dialog dialog, VideoItem item, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The file is found by path but the row is removed by index, so item and position must
        // refer to the same entry.
        if(MediaUtils.deleteVideo(item.path, fragment.getContext())) {
         fragment.items.remove(position);
            fragment.adapter.notifyItemRemoved(position);
            // Example: removing index 1 of 3 leaves 2 items, and rows from index 1 on (count 2)
            // are rebound.
            fragment.adapter.notifyItemRangeChanged(position,fragment.items.size());
            if(fragment.items.size()==0)
            {
             fragment.recyclerView.setVisibility(View.GONE);
             fragment.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}
