/*
 * Applies a drag move to the join list: the item at from is taken out and reinserted at to, so [A,
 * B, C] with from 0 and to 2 becomes [B, C, A]. The whole adapter is then refreshed.
 */
package app.listeners;

import jp.gartenia.android.video_editor_pro.Activity.VideoJoinPreviewActivity;
import model.VideoItem;
import reorder.ReorderTouchHelper;

public class VideoJoinReorderListener implements ReorderTouchHelper.OnItemMoveListener {
    private final VideoJoinPreviewActivity activity;
    public VideoJoinReorderListener(VideoJoinPreviewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemMoved(int from, int to) {
        VideoItem videoItem=this.activity.adapter.items.get(from);
        this.activity.adapter.items.remove(from);
        this.activity.adapter.items.add(to, videoItem);
        this.activity.adapter.notifyDataSetChanged();
    }
}
