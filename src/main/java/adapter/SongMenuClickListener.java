/*
 * Opens a popup menu for one song row and turns the chosen entry into an action on the item at the
 * bound position. Delete goes straight to the adapter's listener. Rename and set-as each build a
 * dialog whose buttons get listener objects holding the adapter, the dialog and the item, and
 * those objects run when their buttons are clicked.
 */
package adapter;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import util.FileNameUtils;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import model.AudioItem;

public class SongMenuClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final int position;
    public SongMenuClickListener(SongListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.context, v);
        popup.inflate(R.menu.song_extra_menu);
        // The item listener is attached after show; choices can only come from later taps, so none
        // are missed.
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_delete:
                        // The item is read from the adapter when the entry is tapped, using this
                        // listener's fixed position against the list as it stands at that moment.
                        adapter.listener.onDelete(adapter.items.get(position), position);
                        break;
                    case R.id.rename:
                        AudioItem audioItem = adapter.items.get(position);
                        // Copies the outer field into a local so the rename listener gets the
                        // position captured when the row was bound.
                        int position = SongMenuClickListener.this.position;
                        Dialog fileNameDialog = new Dialog(adapter.context, R.style.NewDialog);
                        FileNameUtils.setupDialog(fileNameDialog, R.layout.enter_file_name_dialog, false, -1, -2);
                        MyEditText filenameEditText = (MyEditText) fileNameDialog.findViewById(R.id.filename_edittext);
                        MyTextView okButton = (MyTextView) fileNameDialog.findViewById(R.id.ok_text);
                        MyTextView myTextView2 = (MyTextView) fileNameDialog.findViewById(R.id.error_message_text);
                        // The edit box starts with the current title so the user edits it rather
                        // than retyping it.
                        filenameEditText.setText(audioItem.title);
                        // The cancel text and the close icon use separate listener classes, and
                        // each one receives the dialog it belongs to.
                        fileNameDialog.findViewById(R.id.cancel_text).setOnClickListener(new DismissDialogListener(adapter, fileNameDialog));
                        fileNameDialog.findViewById(R.id.cancel_image).setOnClickListener(new CloseDialogListener(adapter, fileNameDialog));
                        // The confirm listener receives the same edit box, error text view,
                        // dialog, item and position set up here.
                        okButton.setOnClickListener(new AudioRenameConfirmListener(adapter, filenameEditText, myTextView2, fileNameDialog, audioItem, position));
                        fileNameDialog.show();
                        break;
                    case R.id.set_as:
                        AudioItem audioItem1 = adapter.items.get(SongMenuClickListener.this.position);
                        int position1 = SongMenuClickListener.this.position;
                        Dialog thingSetDialog = new Dialog(adapter.context, R.style.NewDialog);
                        FileNameUtils.setupDialog(thingSetDialog, R.layout.set_as_dialog, false, -1, -2);
                        thingSetDialog.findViewById(R.id.cancel_image).setOnClickListener(new DismissOnClickListener(adapter, thingSetDialog));
                        // Each of the three target buttons gets its own listener class, holding
                        // the adapter, the dialog and the item taken from the list.
                        thingSetDialog.findViewById(R.id.set_as_ringtone).setOnClickListener(new AudioMenuOptionOneListener(adapter, thingSetDialog, audioItem1));
                        thingSetDialog.findViewById(R.id.set_as_alarmtone).setOnClickListener(new AudioMenuOptionFourListener(adapter, thingSetDialog, audioItem1));
                        thingSetDialog.findViewById(R.id.set_as_notificationtone).setOnClickListener(new AudioMenuOptionTwoListener(adapter, thingSetDialog, audioItem1));
                        thingSetDialog.show();
                        break;
                }
                // Returning false tells PopupMenu the click was not consumed; the actions above
                // have still run.
                return false;
            }
        });
    }
}
