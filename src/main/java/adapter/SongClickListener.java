package adapter;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;

/**
 * adapter.host must be an AllSongListActivity, or the cast throws ClassCastException. The song
 * is read at the position captured at bind time.
 */
public class SongClickListener implements View.OnClickListener {
    public final SongListAdapter2 adapter;
    public final int position;

    public SongClickListener(SongListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((AllSongListActivity) this.adapter.host).handleSongSelected(this.adapter.songs.get(this.position), this.position);
    }
}
