/*
 * Confirms an audio delete for AudioMixListFragment. It closes the dialog, deletes the audio whose
 * id sits at the stored position through MediaUtils, and only on success drops that row from the
 * fragment's list and adapter.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;

public class DeleteItemAtPosition implements View.OnClickListener {

    public final Dialog dialog;
    public final int position;
    public final AudioMixListFragment fragment;

    public DeleteItemAtPosition(AudioMixListFragment fragment, Dialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The position was fixed when the dialog opened, so it must still index the same item. A
        // false result leaves the list and views untouched.
        if (MediaUtils.deleteAudios(this.fragment.getContext(), new long[]{this.fragment.items.get(position).id})) {
            this.fragment.items.remove(position);
            this.fragment.adapter.notifyItemRemoved(position);
            this.fragment.adapter.notifyItemRangeChanged(position, this.fragment.items.size());
            if (this.fragment.items.size() == 0) {
                this.fragment.recyclerView.setVisibility(View.GONE);
                this.fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
