package adapter;

import android.view.View;

import callback.ItemActionListener2;
import jp.gartenia.android.video_editor_pro.Activity.AllVideoListActivity;
import model.VideoItem;

/**
 * Forwards a tap with the bound item and index. listener must be an AllVideoListActivity, or the
 * cast throws ClassCastException.
 */
public class AllVideoItemClickListener implements android.view.View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public AllVideoItemClickListener(VideoListAdapter videoListAdapter, int i) {
        this.adapter = videoListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        VideoListAdapter videoListAdapter = this.adapter;
        ItemActionListener2 listener = videoListAdapter.listener;
        VideoItem item = videoListAdapter.items.get(this.position);
        // The index is the one captured when the row was bound.
        int position = this.position;
        ((AllVideoListActivity) listener).onVideoSelected(item, position);
    }
}
