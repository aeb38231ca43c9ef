/*
 * Opens a popup menu for one video row, with the set-as entry hidden. Delete hands the item and
 * position to the adapter's listener. Rename opens a file-name dialog prefilled with the title;
 * its cancel controls dismiss it, and OK runs RenameConfirmListener, which updates MediaStore and
 * the adapter's list. Menu clicks for any other id are ignored.
 */
package adapter;

import android.app.Dialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import util.FileNameUtils;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import model.VideoItem;

public class VideoMenuClickListener implements android.view.View.OnClickListener {
    public final VideoListAdapter2 adapter;
    public final int position;

    public VideoMenuClickListener(VideoListAdapter2 videoListAdapter2, int i) {
        this.adapter = videoListAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        popupMenu.inflate(R.menu.song_extra_menu);
        Menu menu = popupMenu.getMenu();
        // Hidden for videos; the same menu resource is shared with another list.
        menu.findItem(R.id.set_as).setVisible(false);
        // Showing before the listener is set is fine, because clicks arrive only after this method
        // returns.
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // Only delete and rename are handled; every other id returns false and does
                // nothing.
                if (itemId != R.id.action_delete) {
                    if (itemId != R.id.rename) {
                        return false;
                    }

                    VideoListAdapter2 adapter = VideoMenuClickListener.this.adapter;
                    VideoItem item = adapter.items.get(VideoMenuClickListener.this.position);
                    // The position is captured now and passed to the rename listener, which writes
                    // the renamed item back at this index.
                    final int pos = VideoMenuClickListener.this.position;
                    final Dialog dialog = new Dialog(adapter.context, R.style.NewDialog);
                    FileNameUtils.setupDialog(dialog, R.layout.enter_file_name_dialog, false, -1, -2);
                    final MyEditText editText = dialog.findViewById(R.id.filename_edittext);
                    MyTextView okText = dialog.findViewById(R.id.ok_text);
                    final MyTextView errorText = dialog.findViewById(R.id.error_message_text);
                    // The current title prefills the field, so confirming unchanged text still
                    // writes that title.
                    editText.setText(item.title);

                    dialog.findViewById(R.id.cancel_text).setOnClickListener(new CancelRenameListener(adapter, dialog));
                    dialog.findViewById(R.id.cancel_image).setOnClickListener(new CancelDialogListener(adapter, dialog));
                    // Gets the item and position fixed at this moment, not looked up again on
                    // confirm.
                    okText.setOnClickListener(new RenameConfirmListener(adapter, editText, errorText, dialog, item, pos));
                    dialog.show();
                    return false;
                }
                VideoMenuClickListener videoMenuClickListener = VideoMenuClickListener.this;
                VideoListAdapter2 videoListAdapter2 = videoMenuClickListener.adapter;
                // Deletion itself is left to the listener; this adapter does not remove the item
                // here.
                videoListAdapter2.listener.onDeleteClick(videoListAdapter2.items.get(videoMenuClickListener.position), VideoMenuClickListener.this.position);
                return false;
            }
        });
    }
}
