/*
 * Deletes one song from storage after the user confirms, then removes it from the list on screen.
 * While a search is active, the song is removed from the full list by id and from the filtered
 * list by adapter position; otherwise it is removed from the full list by position. In both cases
 * the adapter is notified, and an empty list swaps the recycler view for the no-data layout.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;
import model.AudioItem;
import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;

public class SongDeleteListener implements View.OnClickListener {

    public final AllSongListActivity activity;
    public final Dialog dialog;
    public final AudioItem song;
    public final int position;

    public SongDeleteListener(AllSongListActivity activity, Dialog dialog, AudioItem song, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.song = song;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the delete, so it closes whether or not deletion
        // succeeds.
        dialog.dismiss();
        boolean deleted = MediaUtils.deleteAudios(activity, new long[]{song.id});
        // When deleteAudios reports failure, the lists and views stay as they were.
        if (deleted) {
            try {
                String search = activity.searchText.getText().toString();
                if (!search.isEmpty()) {

                    // The full list is searched by id, not position, because position indexes the
                    // filtered list shown in the adapter.
                    if (activity.containsSongId(activity.songs, song.id)) {

                        int posN = activity.indexOfSongId(activity.songs, song.id);
                        if (posN != -1) {
                            activity.songs.remove(posN);
                        }
                    }
                    // The filtered list is what the adapter shows, so its position matches the
                    // item tapped.
                    activity.filteredSongs.remove(position);
                    activity.adapter.notifyItemRemoved(position);
                    activity.adapter.notifyItemRangeChanged(position, activity.filteredSongs.size());
                    if (activity.filteredSongs.size() == 0) {
                        activity.recyclerView.setVisibility(View.GONE);
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.songs.remove(position);
                    activity.adapter.notifyItemRemoved(position);
                    activity.adapter.notifyItemRangeChanged(position, activity.songs.size());
                    if (activity.songs.size() == 0) {
                        activity.recyclerView.setVisibility(View.GONE);
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
