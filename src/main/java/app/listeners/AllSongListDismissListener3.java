/*
 * Closes the given dialog when its view is tapped; of the constructor arguments only the dialog is
 * kept, and the click does nothing else.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;

public class AllSongListDismissListener3 implements View.OnClickListener {
    public final Dialog dialog;

    public AllSongListDismissListener3(AllSongListActivity allSongListActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
