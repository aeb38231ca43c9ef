/*
 * Forwards a tap on a join row's remove icon to the owner's listener as onRemoveVideo, with the
 * item and position captured at bind time.
 */
package adapter;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final JoinPreviewAdapter owner;
    public final int position;
    public ItemClickListener(JoinPreviewAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        owner.listener.onRemoveVideo(owner.items.get(position), position);
    }
}
