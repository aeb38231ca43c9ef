/*
 * Keeps the combine preview list in step with drag reordering by moving the dragged item inside
 * the adapter's list and then redrawing the whole list.
 */
package app.listeners;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;
import reorder.ReorderTouchHelper;
import model.VideoItem;

public class CombinePreviewMoveListener implements ReorderTouchHelper.OnItemMoveListener {
    public final CombineVideoPreviewActivity activity;

    public CombinePreviewMoveListener(CombineVideoPreviewActivity combineVideoPreviewActivity) {
        this.activity = combineVideoPreviewActivity;
    }

    @Override
    public void onItemMoved(int i, int i2) {
        // Removing before inserting makes the target index count from the shortened list; e.g.
        // moving 0 to 2 in [A,B,C] gives [B,C,A].
        VideoItem videoItem = this.activity.adapter.items.get(i);
        this.activity.adapter.items.remove(i);
        this.activity.adapter.items.add(i2, videoItem);
        this.activity.adapter.notifyDataSetChanged();
    }
}
