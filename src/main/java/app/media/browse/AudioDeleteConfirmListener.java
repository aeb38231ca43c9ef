/*
 * Confirms an audio delete: it closes the dialog, deletes the audio by its id, and on success
 * removes that row from the owning fragment's list and adapter, showing the empty view once none
 * remain.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;

// "OK" TextView listener in an audio-delete dialog
public class AudioDeleteConfirmListener implements View.OnClickListener {
    public final AudioOnlyListFragment fragment;
    public final Dialog dialog;
    public final int position;
    public AudioDeleteConfirmListener(AudioOnlyListFragment fragment, Dialog dialog, int position) {
        this.fragment = fragment; this.dialog = dialog; this.position = position;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The item is read at click time through the stored position, so position must still index
        // fragment.items.
        long audio_id = fragment.items.get(position).id;
        long[] ids = new long[1]; ids[0] = audio_id;
        if (MediaUtils.deleteAudios(fragment.getContext(), ids)) {
            fragment.items.remove(position);
            fragment.adapter.notifyItemRemoved(position);
            // Deleting index 1 of five rows leaves four, and rows from index 1 on are asked to
            // rebind with their new positions.
            fragment.adapter.notifyItemRangeChanged(position, fragment.items.size());
            if (fragment.items.size() == 0) {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
