/*
 * Closes the dialog and hands the chosen song's path, with the fixed value 1, to setAsSystemSound
 * on the song list screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;
import model.AudioItem;

public class SongSelectClickListener implements View.OnClickListener {
    public final AllSongListActivity activity;
    public final Dialog dialog;
    public final AudioItem item;

    public SongSelectClickListener(AllSongListActivity activity, Dialog dialog, AudioItem item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is gone even if the call after it throws.
        this.dialog.dismiss();
        activity.setAsSystemSound(
                1, item.path);
    }
}
