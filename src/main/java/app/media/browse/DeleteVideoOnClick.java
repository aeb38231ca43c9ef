/*
 * Confirm handler for EffectListFragment's video delete dialog. It closes the dialog, deletes the
 * file at the stored item's path through MediaUtils, and on success removes the row at the stored
 * position, showing noDataView once nothing is left.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;
import model.VideoItem;

public class DeleteVideoOnClick implements View.OnClickListener {

    public final Dialog dialog;
    public final VideoItem item;
    public final int position;
    public final EffectListFragment fragment;

    public DeleteVideoOnClick(EffectListFragment fragment, Dialog dialog, VideoItem item, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Deletion goes by the captured item's path, while removal goes by position, so both must
        // still refer to the same row when this runs.
        if (MediaUtils.deleteVideo(item.path, this.fragment.getContext())) {
            this.fragment.items.remove(position);
            this.fragment.adapter.notifyItemRemoved(position);
            this.fragment.adapter.notifyItemRangeChanged(position, this.fragment.items.size());
            if (this.fragment.items.size() == 0) {
                this.fragment.recyclerView.setVisibility(View.GONE);
                this.fragment.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}
