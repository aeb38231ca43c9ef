/*
 * Delete button handler for VideoListFragment7's confirm dialog. It closes the dialog and removes
 * the file with MediaUtils.deleteVideo. Only when that returns true does it drop the row from the
 * fragment's videos list, notify the adapter, and switch to the empty layout once nothing is left.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;
import model.VideoItem;

public class VideoListDeleteListener implements View.OnClickListener {
    public final VideoListFragment7 owner;
    public final Dialog dialog;
    public final VideoItem item;
    /**
     * Index into owner.videos taken when the dialog was built; it must still match item when the
     * button is pressed.
     */
    public final int position;

    public VideoListDeleteListener(VideoListFragment7 enclosing, Dialog dialog, VideoItem item, int position) {
        this.owner = enclosing;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first, so it goes away whether or not the delete succeeds.
        this.dialog.dismiss();
        if (MediaUtils.deleteVideo(this.item.path, this.owner.getContext())) {
            this.owner.videos.remove(this.position);
            this.owner.adapter.notifyItemRemoved(this.position);
            // Rebinds the rows from position onward so they pick up their shifted indices.
            this.owner.adapter.notifyItemRangeChanged(this.position, this.owner.videos.size());
            if (this.owner.videos.size() == 0) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                this.owner.recyclerView.setVisibility(8);
                this.owner.emptyView.setVisibility(0);
            }
        }
    }
}
