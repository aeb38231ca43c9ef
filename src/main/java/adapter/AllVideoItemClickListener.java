package adapter;

import android.view.View;

import listener.ItemActionListener;
import jp.gartenia.android.video_editor_pro.Activity.AllVideoListActivity;
import model.VideoItem;

/**
 * Forwards a tap with the bound item and index to the adapter's listener (AllVideoListActivity
 * or the slideshow list).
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
        ItemActionListener listener = videoListAdapter.listener;
        VideoItem item = videoListAdapter.items.get(this.position);
        // The index is the one captured when the row was bound.
        int position = this.position;
        listener.onItemClick(item, position);
    }
}
