package adapter;

import android.view.View;

/**
 * A tap on a song row: hands the row's item and index to the adapter's listener to play it.
 */
public class SongCellClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final int position;

    public SongCellClickListener(SongListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onAudioClick(this.adapter.items.get(this.position), this.position);
    }
}
