package app.listeners;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;
import reorder.ReorderTouchHelper;
import models.VideoItem;

public class CombinePreviewMoveListener implements ReorderTouchHelper.OnItemMovedListener {
    public final CombineVideoPreviewActivity activity;

    public CombinePreviewMoveListener(CombineVideoPreviewActivity combineVideoPreviewActivity) {
        this.activity = combineVideoPreviewActivity;
    }

    @Override
    public void onItemMoved(int i, int i2) {
        // Removing first shifts later items left, so inserting at i2 leaves the item exactly at
        // index i2; the whole list is then redrawn.
        VideoItem videoItem = this.activity.videoAdapter.videoList.get(i);
        this.activity.videoAdapter.videoList.remove(i);
        this.activity.videoAdapter.videoList.add(i2, videoItem);
        this.activity.videoAdapter.notifyDataSetChanged();
    }
}
