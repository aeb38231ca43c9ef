/*
 * Forwards a tap on an audio join row's remove icon to the adapter's callback, passing the item
 * and the position that were captured when the row was bound.
 */
package adapter;

import android.view.View;

public final class AudioJoinItemClickListener implements View.OnClickListener {
    public final AudioJoinPreviewAdapter adapter;
    public final int position;

    public AudioJoinItemClickListener(AudioJoinPreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.onRemoveAudio(this.adapter.items.get(this.position), this.position);
    }
}
