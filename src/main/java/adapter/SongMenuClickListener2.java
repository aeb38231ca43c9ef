/*
 * Opens a popup menu for one song row and turns the chosen item into a dialog built on the host
 * activity. Rename shows a file-name dialog prefilled with the title; set-as offers ringtone,
 * alarm and notification targets; delete asks for confirmation with the title in the message. The
 * actual work runs in the app listeners attached to the dialog buttons, each given the activity,
 * the dialog and, where needed, the song and its position. Every branch casts the host to
 * AllSongListActivity, so the adapter's host must be that activity.
 */
package adapter;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.listeners.AllSongListDialogDismissClickListener;
import app.listeners.AllSongListDismissClickListener;
import app.listeners.AllSongListDismissListener;
import app.listeners.AllSongListDismissListener2;
import app.listeners.AllSongListDismissListener3;
import app.listeners.AllSongListItemListener;
import app.listeners.SongDeleteListener;
import app.listeners.SongListDialogClickListener;
import app.listeners.SongRenameConfirmListener;
import app.listeners.SongSelectClickListener;
import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.DialogLayoutHelper;
import interfaces.SongListHost;
import model.AudioItem;

public class SongMenuClickListener2 implements View.OnClickListener {
    public final SongListAdapter2 songAdapter;
    public final int position;

    public SongMenuClickListener2(SongListAdapter2 adapter, int position) {
        this.songAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The menu is anchored at the tapped view and uses the adapter's context. The item
        // listener is set after show because it is only used when an item is picked.
        PopupMenu popupMenu = new PopupMenu(songAdapter.context, view);
        popupMenu.inflate(R.menu.song_extra_menu);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // Delete is tested first by negation; any other id is checked for rename, then for
                // set_as, and any remaining id returns without opening a dialog.
                if (itemId != R.id.action_delete) {
                    if (itemId == R.id.rename) {
                        SongListHost host = songAdapter.host;
                        // The song is read from the list at menu-click time, using the position
                        // stored when the row was bound.
                        AudioItem song = songAdapter.songs.get(position);

                        Dialog dialog = new Dialog((AllSongListActivity)host, R.style.NewDialog);
                        dialog.setContentView(R.layout.enter_file_name_dialog);
                        // Touches outside the dialog do not cancel it, so it closes only through
                        // its own buttons.
                        dialog.setCanceledOnTouchOutside(false);

                        // -1 and -2 equal ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT;
                        // they are passed to the helper together with the id of the view to look
                        // up.
                        MyEditText input = (MyEditText) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.filename_edittext);
                        TextView rename_ok = (MyTextView) dialog.findViewById(R.id.ok_text);
                        MyTextView error_message = (MyTextView) dialog.findViewById(R.id.error_message_text);
                        TextView title = (MyTextView) dialog.findViewById(R.id.all_done_text);

                        title.setText(((AllSongListActivity) host).getResources().getString(R.string.app_name));
                        // The field starts from the current title, so the user edits that name
                        // instead of typing a new one.
                        input.setText(song.title);
                        dialog.findViewById(R.id.cancel_text).setOnClickListener(new AllSongListDismissClickListener((AllSongListActivity) host,dialog));
                        dialog.findViewById(R.id.cancel_image).setOnClickListener(new AllSongListDialogDismissClickListener((AllSongListActivity) host,dialog));

                        rename_ok.setOnClickListener(new SongRenameConfirmListener((AllSongListActivity)host, input, error_message, dialog, song, position));
                        dialog.show();
                    } else if (itemId != R.id.set_as) {
                        return false;
                    } else {
                        SongListHost host = songAdapter.host;
                        AudioItem song = songAdapter.songs.get(position);

                        Dialog dialog = new Dialog((AllSongListActivity)host, R.style.NewDialog);

                        dialog.setContentView(R.layout.set_as_dialog);
                        dialog.setCanceledOnTouchOutside(false);
                        // The helper's return value is used directly as the cancel button, so it
                        // has to find R.id.cancel_image.
                        DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.cancel_image).setOnClickListener(new AllSongListDismissListener3((AllSongListActivity)host,dialog));
                        dialog.findViewById(R.id.set_as_ringtone).setOnClickListener(new SongSelectClickListener((AllSongListActivity)host,dialog,song));
                        dialog.findViewById(R.id.set_as_alarmtone).setOnClickListener(new AllSongListItemListener((AllSongListActivity)host,dialog,song));
                        dialog.findViewById(R.id.set_as_notificationtone).setOnClickListener(new SongListDialogClickListener((AllSongListActivity)host,dialog,song));
                        dialog.show();
                    }
                } else {
                    SongListHost host = songAdapter.host;
                    AudioItem song = songAdapter.songs.get(position);

                    Dialog dialog = new Dialog((AllSongListActivity)host, R.style.NewDialog);
                    dialog.setContentView(R.layout.permission_alert);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView ok_text = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
                    // The confirm button is relabelled with the delete string and forced to upper
                    // case.
                    ok_text.setAllCaps(true);
                    ok_text.setText(((AllSongListActivity) host).getResources().getString(R.string.delete));

                    TextView cancel_text = (MyTextView) dialog.findViewById(R.id.cancel_text);
                    // 0 is View.VISIBLE, which shows the cancel text in this dialog.
                    cancel_text.setVisibility(0);
                    // The message set next is the delete_alert text, a space, the title and " ?";
                    // for a title of Intro it ends in "Intro ?".
                    dialog.findViewById(R.id.cancel_image).setOnClickListener(new AllSongListDismissListener((AllSongListActivity)host,dialog));
                    ((MyTextView) dialog.findViewById(R.id.message_text)).setText(((AllSongListActivity)host).getResources().getString(R.string.delete_alert) + " " + song.title + " ?");
                    cancel_text.setOnClickListener(new AllSongListDismissListener2((AllSongListActivity)host,dialog));
                    ok_text.setOnClickListener(new SongDeleteListener((AllSongListActivity)host,dialog,song,position));
                    dialog.show();
                }
                // Every handled branch falls through to this line, so the menu click is never
                // reported as consumed.
                return false;
            }
        });
    }
}
