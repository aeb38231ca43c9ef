/*
 * Confirms a rename of an audio track. It writes the new title to the MediaStore audio table by
 * row id, and only when that write changes exactly one row does it replace the entry at position
 * in the adapter's list and refresh the list. An empty title keeps the dialog open and shows the
 * error text instead.
 */
package adapter;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import model.AudioItem;

public class AudioRenameConfirmListener implements android.view.View.OnClickListener {
    public final SongListAdapter adapter;
    public final MyEditText editText;
    public final MyTextView errorText;
    public final Dialog dialog;
    public final AudioItem item;
    public final int position;

    public AudioRenameConfirmListener(SongListAdapter songListAdapter, MyEditText editText, MyTextView errorText, Dialog dialog, AudioItem audioItem, int i) {
        this.adapter = songListAdapter;
        this.editText = editText;
        this.errorText = errorText;
        this.dialog = dialog;
        this.item = audioItem;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        String editTextStr = this.editText.getText().toString();
        // On empty input nothing is written, and the dialog stays open so the user can retry.
        if (editTextStr.isEmpty()) {
            this.errorText.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(this.editText, this.errorText);
            return;
        }
        this.dialog.dismiss();
        ContentResolver contentResolver = this.adapter.context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        String[] strArr = new String[]{Long.toString(this.item.id)};
        contentValues.put("title", editTextStr);
        // update returns the number of rows changed. Zero (no such id) or more than one leaves the
        // in-memory list untouched.
        if (contentResolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues, "_id =? ", strArr) == 1) {
            try {
                AudioItem audioItem = this.item;
                // A new AudioItem is built with every field copied except the title, which takes
                // the typed text. It replaces the old entry at the same index.
                this.adapter.items.set(this.position, new AudioItem(audioItem.id, audioItem.albumId, audioItem.artistId, editTextStr, audioItem.artist, audioItem.album, audioItem.duration, audioItem.trackNumber, audioItem.path, audioItem.dateAdded, audioItem.size));
                this.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("error", "Error", e);
            }
        }
    }
}
