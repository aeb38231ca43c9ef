/*
 * Confirms a rename of a video. It writes the new title to the MediaStore video table by row id,
 * and only when exactly one row changes does it swap in a renamed VideoItem. The new item goes
 * into the adapter's list and, when the host is AllVideoListActivity, also into that activity's
 * full videos list. An empty title keeps the dialog open and shows the error text.
 */
package adapter;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllVideoListActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import model.VideoItem;

public class RenameConfirmListener implements android.view.View.OnClickListener {
    public final VideoListAdapter2 adapter;
    public final MyEditText editText;
    public final MyTextView errorText;
    public final Dialog dialog;
    public final VideoItem item;
    public final int position;

    public RenameConfirmListener(VideoListAdapter2 videoListAdapter2, MyEditText editText, MyTextView errorText, Dialog dialog, VideoItem videoItem, int i) {
        this.adapter = videoListAdapter2;
        this.editText = editText;
        this.errorText = errorText;
        this.dialog = dialog;
        this.item = videoItem;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        String editTextStr = this.editText.getText().toString();
        // On empty input nothing is written, and the dialog stays open for another try.
        if (editTextStr.isEmpty()) {
            errorText.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(this.editText, this.errorText);
            return;
        }
        // The dialog is dismissed before the database write, so it closes even when the update
        // changes no row.
        this.dialog.dismiss();
        ContentResolver contentResolver = adapter.context.getContentResolver();
        ContentValues contentValues1 = new ContentValues();
        String[] strArr = new String[]{Long.toString(this.item.id)};
        contentValues1.put("title", editTextStr);
        // update returns the count of changed rows. Only a count of exactly 1 leads to the local
        // lists being changed.
        if (contentResolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues1, "_id =? ", strArr) == 1) {
            try {
                VideoItem videoItem = this.item;
                // Every field is copied except the title. The same instance is placed in both
                // lists so they stay consistent.
                VideoItem renamed = new VideoItem(videoItem.id, videoItem.path, editTextStr, videoItem.size, videoItem.duration, videoItem.dateAdded);
                adapter.items.set(this.position, renamed);
                // In the video picker a search shows filteredVideos, so the full list is matched
                // by id as well.
                if (adapter.context instanceof AllVideoListActivity) {
                    AllVideoListActivity activity = (AllVideoListActivity) adapter.context;
                    // The position is found by id because an index in a filtered list does not
                    // match the full list. -1 means not found, and then that list is left alone.
                    int index = activity.indexOfVideo(activity.videos, videoItem.id);
                    if (index != -1) { activity.videos.set(index, renamed); }
                }
                // Refreshes every row, since the changed row may sit anywhere after a filter.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }
}
