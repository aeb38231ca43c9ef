/*
 * A popup-menu option: it closes its dialog, then passes the chosen AudioItem's path to the
 * adapter's applyAsSetting with code 4.
 */
package adapter;

import android.app.Dialog;
import android.view.View;

import model.AudioItem;

public class AudioMenuOptionFourListener implements android.view.View.OnClickListener {
    public final AudioItem item;
    public final SongListAdapter adapter;
    public final Dialog dialog;

    public AudioMenuOptionFourListener(SongListAdapter songListAdapter, Dialog dialog, AudioItem audioItem) {
        this.adapter = songListAdapter;
        this.dialog = dialog;
        this.item = audioItem;
    }

    @Override
    public void onClick(View view) {
        // The dismiss runs before the setting is applied, so the dialog is gone even if applying
        // takes time.
        this.dialog.dismiss();
        adapter.applyAsSetting(4, item.path);
    }
}
