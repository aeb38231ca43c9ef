/*
 * Confirms a delete from AudioListFragment4's dialog. It closes the dialog and deletes the entry
 * by its id through MediaUtils.deleteAudios. Only if that returns true does it remove the entry
 * from the fragment's list and adapter.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;

public class DeleteAudioListener1 implements View.OnClickListener {
    public final AudioListFragment4 fragment;
    public final Dialog dia;
    public final int position;

    public DeleteAudioListener1(AudioListFragment4 fragment, Dialog dia, int position) {
        this.fragment = fragment;
        this.dia = dia;
        this.position = position;
    }

    public void onClick(View view) {
        dia.dismiss();
        if (MediaUtils.deleteAudios(fragment.getContext(), new long[]{fragment.audioItems.get(position).id})) {
            fragment.audioItems.remove(position);
            fragment.audioAdapter.notifyItemRemoved(position);
            // Rebinding from position onward keeps later rows' positions current; with five items,
            // removing index 1 moves rows 2–4 to 1–3.
            fragment.audioAdapter.notifyItemRangeChanged(position, fragment.audioItems.size());
            if (fragment.audioItems.size() == 0) {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }

    }
}
