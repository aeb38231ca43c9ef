package app.listeners;

import jp.gartenia.android.video_editor_pro.Activity.MixAudioActivity;
import model.AudioItem;
import reorder.ReorderTouchHelper;

/** Move data and notify adapter when item moved. */
public class MixAudioMoveListener implements ReorderTouchHelper.OnItemMoveListener {
    public final MixAudioActivity activity;
    public MixAudioMoveListener(MixAudioActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // The adapter's list is the activity's song list, so this also sets the mix order.
        AudioItem item = activity.adapter.items.get(fromPosition);
        activity.adapter.items.remove(fromPosition);
        activity.adapter.items.add(toPosition, item);
        activity.adapter.notifyDataSetChanged();
    }
}
