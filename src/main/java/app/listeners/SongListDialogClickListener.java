/*
 * Click handler tied to one song. It dismisses the dialog and then calls setAsSystemSound with the
 * fixed type 2 and that song's path.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;

public class SongListDialogClickListener implements  View.OnClickListener {
    public final AllSongListActivity activity;
    public final Dialog dialog;
    public final model.AudioItem song;

    public SongListDialogClickListener(AllSongListActivity allSongListActivity, Dialog dialog, model.AudioItem audioItem) {
        this.activity = allSongListActivity;
        this.dialog = dialog;
        this.song = audioItem;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The song captured at construction is used, so the handler acts on the item it was built
        // for, whatever the list holds later.
        this.activity.setAsSystemSound(2, this.song.path);
    }
}
