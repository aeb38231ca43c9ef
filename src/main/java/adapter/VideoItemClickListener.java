/*
 * Forwards a tap on a video row to the adapter's listener with the item and index bound when the
 * row was last filled.
 */
package adapter;

import android.view.View;

public class VideoItemClickListener implements android.view.View.OnClickListener {
    public final VideoListAdapter2 adapter;
    public final int position;

    public VideoItemClickListener(VideoListAdapter2 videoListAdapter2, int i) {
        this.adapter = videoListAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        VideoListAdapter2 videoListAdapter2 = this.adapter;
        // The item is looked up at tap time, so it reflects the list's content at that moment;
        // listener must already be set.
        videoListAdapter2.listener.onItemClick(videoListAdapter2.items.get(this.position), this.position);
    }
}
