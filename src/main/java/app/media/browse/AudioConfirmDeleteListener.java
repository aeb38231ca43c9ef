/*
 * Confirms deletion of one audio item in SecondaryAudioListFragment. It closes the dialog, asks
 * MediaUtils.deleteAudios to delete the item's id, and on success removes that row from the
 * fragment's list and adapter.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;

public class AudioConfirmDeleteListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int position;
    public final SecondaryAudioListFragment fragment;

    public AudioConfirmDeleteListener(SecondaryAudioListFragment fragment, Dialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The id is read from items at click time, using the position captured when the dialog
        // opened. A false result leaves the list unchanged.
        if (MediaUtils.deleteAudios(fragment.getContext(), new long[]{fragment.items.get(position).id})) {
            fragment.items.remove(position);
            fragment.adapter.notifyItemRemoved(position);
            // Example: deleting position 2 of 5 removes index 2, then rebinds rows from 2 on
            // (count 4) so their positions stay correct.
            fragment.adapter.notifyItemRangeChanged(position, fragment.items.size());
            if (fragment.items.size() == 0) {
                // The last item is gone, so the list is swapped for the no-data layout.
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
