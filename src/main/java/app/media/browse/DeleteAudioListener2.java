/*
 * Runs when the OK button of a PrimaryAudioListFragment delete dialog is tapped, removing the
 * chosen audio by id and updating that fragment's list.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;

public class DeleteAudioListener2 implements View.OnClickListener {
    public final PrimaryAudioListFragment fragment;
    public final Dialog dia;
    public final int position;

    public DeleteAudioListener2(PrimaryAudioListFragment fragment, Dialog dia, int position) {
        this.fragment = fragment;
        this.dia = dia;
        this.position = position;
    }

    public void onClick(View view) {
        // Dismissing first closes the dialog even when deleteAudios returns false, in which case
        // items and the adapter stay unchanged.
        dia.dismiss();
        if (MediaUtils.deleteAudios(fragment.getContext(), new long[]{fragment.items.get(position).id})) {
            fragment.items.remove(position);
            fragment.adapter.notifyItemRemoved(position);
            fragment.adapter.notifyItemRangeChanged(position, fragment.items.size());
            if (fragment.items.size() == 0) {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.noDataLayout.setVisibility(View.VISIBLE);
            }
        }

    }
}
