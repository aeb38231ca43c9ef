/*
 * Closes the song dialog and passes the tapped item's path to the activity's setAsSystemSound with
 * the value 4.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;
import model.AudioItem;

public class AllSongListItemListener implements View.OnClickListener{
    public final AllSongListActivity activity;
    public final Dialog dialog;
    public final AudioItem item;
    public AllSongListItemListener(AllSongListActivity activity, Dialog dialog, AudioItem item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already closed while the activity handles the
        // sound.
        dialog.dismiss();
        activity.setAsSystemSound(4, item.path);
    }
}
