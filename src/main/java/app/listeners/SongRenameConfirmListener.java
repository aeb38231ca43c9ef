/*
 * Confirm button of the rename dialog that writes a new title for one song into MediaStore. If
 * exactly one row changed, it replaces the song in the activity's lists with a copy that carries
 * the new title. When a search is active the adapter shows filteredSongs, so both that list and
 * the full songs list are updated; otherwise only songs is updated. position has to index the list
 * that the adapter shows at the time.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import model.AudioItem;

/** Rename song in MediaStore and update list. */
public class SongRenameConfirmListener implements View.OnClickListener {

    public final AllSongListActivity activity;
    public final MyEditText editText;
    public final MyTextView errorView;
    public final Dialog dialog;
    public final AudioItem song;
    public final int position;

    public SongRenameConfirmListener(AllSongListActivity activity,
                                     MyEditText editText,
                                     MyTextView errorView,
                                     Dialog dialog,
                                     AudioItem song,
                                     int position) {
        this.activity = activity;
        this.editText = editText;
        this.errorView = errorView;
        this.dialog = dialog;
        this.song = song;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String newSongName = editText.getText().toString();
        if (newSongName.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(editText, errorView);
            return;
        }
        dialog.dismiss();
        ContentResolver cr = activity.getContentResolver();
        ContentValues cv = new ContentValues();
        String[] selectionArgs = new String[] {Long.toString(song.id)};
        cv.put("title", newSongName);
        // The row is matched by _id, and result counts the rows changed, so any count other than 1
        // leaves the lists as they are.
        int result = cr.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cv, "_id =? ", selectionArgs);
        if (result == 1 && activity.adapter != null) {
            try {
                // A new item is built because only the title differs; every other field is copied
                // from the old song.
                AudioItem updatedSong = new AudioItem(
                        song.id, song.duration, song.artist, newSongName,
                        song.album, song.albumId, song.name, song.size,
                        song.mimeType, song.dateAdded, song.path);
                if (!activity.searchText.getText().toString().isEmpty()) {
                    // The full list is searched by id because position refers to filteredSongs
                    // here, not to songs.
                    if (activity.containsSongId(activity.songs, song.id)) {
                        int index = activity.indexOfSongId(activity.songs, song.id);
                        if (index != -1) { activity.songs.set(index, updatedSong); }
                    }
                    activity.filteredSongs.set(position, updatedSong);
                    activity.adapter.songs = activity.filteredSongs;
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.songs.set(position, updatedSong);
                    activity.adapter.songs = activity.songs;
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {}
        }
    }
}
