/*
 * Handles the OK tap of VideoListFragment3's delete dialog, deleting the video file by path and
 * then updating that fragment's list when deletion succeeds.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import model.VideoItem;
import app.helper.MediaUtils;

public class DeleteVideoListener2 implements View.OnClickListener {
    public final VideoListFragment3 fragment;
    public final Dialog dialog;
    public final VideoItem video;
    public final int position;

    public DeleteVideoListener2(VideoListFragment3 fragment, Dialog dia, VideoItem videoItem, int position) {
        this.fragment = fragment;
        this.dialog = dia;
        this.video = videoItem;
        this.position = position;
    }

    public void onClick(View view) {
        // The dialog closes first, so a failed deleteVideo leaves it closed with the list
        // untouched.
        this.dialog.dismiss();
        if (MediaUtils.deleteVideo(this.video.path, this.fragment.getContext())) {
            this.fragment.videoItems.remove(this.position);
            this.fragment.videoAdapter.notifyItemRemoved(this.position);
            this.fragment.videoAdapter.notifyItemRangeChanged(this.position, this.fragment.videoItems.size());
            // When the last entry goes, the RecyclerView is hidden and emptyView shown, matching
            // what the loader shows for an empty result.
            if (this.fragment.videoItems.size() == 0) {
                this.fragment.recyclerView.setVisibility(View.GONE);
                this.fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
