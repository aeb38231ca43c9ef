/*
 * Delete button handler for an AudioListFragment confirm dialog that removes one audio through
 * MediaUtils.deleteAudios and, on success, updates the fragment's list, adapter and empty-state
 * views.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;

public class AudioListDeleteListener implements View.OnClickListener {
    public final AudioListFragment owner;
    public final Dialog dialog;
    public final int position;

    public AudioListDeleteListener(AudioListFragment audioListFragment, Dialog dialog, int i) {
        owner = audioListFragment;
        this.dialog = dialog;
        position = i;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The item is looked up by position at click time, and its id goes out as a one-element
        // array; on false the list is left unchanged.
        if (MediaUtils.deleteAudios(owner.getContext(), new long[]{owner.audioItems.get(position).id})) {
            owner.audioItems.remove(position);
            owner.adapter.notifyItemRemoved(position);
            owner.adapter.notifyItemRangeChanged(position, owner.audioItems.size());
            if (owner.audioItems.size() == 0) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                owner.recyclerView.setVisibility(8);
                owner.noDataLayout.setVisibility(0);
            }
        }
    }
}
