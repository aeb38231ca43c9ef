/*
 * Drag-reorder callback that moves one item inside the join preview adapter's list and then
 * redraws the list.
 */
package app.listeners;

import jp.gartenia.android.video_editor_pro.Activity.JoinPreviewActivity;
import model.AudioItem;
import reorder.ReorderTouchHelper;

/** Move data and notify adapter when item moved. */
public class JoinPreviewMoveListener implements ReorderTouchHelper.OnItemMoveListener {
    public final JoinPreviewActivity activity;
    public JoinPreviewMoveListener(JoinPreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        AudioItem item = activity.adapter.items.get(fromPosition);
        // Removing and then inserting shifts the items in between: [A,B,C,D] moved from 0 to 2
        // gives [B,C,A,D].
        activity.adapter.items.remove(fromPosition);
        activity.adapter.items.add(toPosition, item);
        // notifyDataSetChanged rebinds every row instead of animating just the move.
        activity.adapter.notifyDataSetChanged();
    }
}
