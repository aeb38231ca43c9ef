/*
 * Deletes a video's file once its dialog is dismissed and, if that succeeds, removes the entry
 * from whichever activity list the RecyclerView is showing. The meaning of position depends on
 * whether a search filter is active. When the shown list becomes empty, the no-data layout
 * replaces the list.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;
import model.VideoItem;
import jp.gartenia.android.video_editor_pro.Activity.AllVideoListActivity;

public class DeleteItemListener implements View.OnClickListener {
    public final AllVideoListActivity activity;
    public final Dialog dialog;
    public final VideoItem item;
    public final int position;

    public DeleteItemListener(AllVideoListActivity allVideoListActivity, Dialog dialog, VideoItem videoItem, int position) {
        this.activity = allVideoListActivity;
        this.dialog = dialog;
        this.item = videoItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // List state changes only when deleteVideo reports success; a failed delete leaves the row
        // in place.
        if (MediaUtils.deleteVideo(item.path, activity)) {
            try {
                // An empty search box means the adapter shows videos directly, so position indexes
                // that list.
                if (activity.searchText.getText().toString().isEmpty()) {
                    activity.videos.remove(position);
                    activity.adapter.notifyItemRemoved(position);
                    // The second argument is the remaining list size, so rows from position onward
                    // are rebound to their new indexes.
                    activity.adapter.notifyItemRangeChanged(position, activity.videos.size());
                    if (activity.videos.size() == 0) {
                        activity.recyclerView.setVisibility(View.GONE);
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // While searching, also drop the item from the full list
                    if (activity.containsVideo(activity.videos, item.id)) {
                        // The lookup is by id because position here refers to filteredVideos, not
                        // the full list.
                        int index = activity.indexOfVideo(activity.videos, item.id);
                        if (index != -1) {
                            activity.videos.remove(index);
                        }
                    }
                    // position indexes filteredVideos, the list the adapter shows while a search
                    // is active.
                    activity.filteredVideos.remove(position);
                    activity.adapter.notifyItemRemoved(position);
                    activity.adapter.notifyItemRangeChanged(position, activity.filteredVideos.size());
                    if (activity.filteredVideos.size() == 0) {
                        activity.recyclerView.setVisibility(View.GONE);
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ignored) {
            }
        }

    }
}
