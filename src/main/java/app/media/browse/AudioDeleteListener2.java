/*
 * Confirms a delete chosen in AudioListFragment3's dialog: it closes the dialog, asks MediaUtils
 * to delete the audio whose id sits at the stored index, and only when that call reports success
 * removes the row from the fragment's list and adapter.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;

public class AudioDeleteListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final AudioListFragment3 outer;
    public final int position;

    public AudioDeleteListener2(AudioListFragment3 fragment, Dialog dialog, int position) {
        this.outer = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
        // The id is read from audioItems at click time, so the stored index must still point at
        // the same audio as when the dialog was built.
        if (MediaUtils.deleteAudios(this.outer.getContext(), new long[]{this.outer.audioItems.get(this.position).id})) {
            this.outer.audioItems.remove(this.position);
            this.outer.audioAdapter.notifyItemRemoved(this.position);
            // Rows after the removed one move down by one, e.g. deleting index 2 of five leaves
            // the old index 3 at 2, so rebinding from the removed index onward refreshes their
            // positions.
            this.outer.audioAdapter.notifyItemRangeChanged(this.position, this.outer.audioItems.size());
            if (this.outer.audioItems.size() == 0) {
                this.outer.recyclerView.setVisibility(View.GONE);
                this.outer.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
