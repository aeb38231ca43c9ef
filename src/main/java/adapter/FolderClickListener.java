/*
 * Forwards a tap on a folder row to the adapter's FolderItemListener, passing the path of the
 * folder at the position captured when the row was bound.
 */
package adapter;

import android.view.View;

public class FolderClickListener implements View.OnClickListener {

    public final FolderListAdapter adapter;
    public final int position;

    public FolderClickListener(FolderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list is read at click time, so the stored position must still be a valid index into
        // adapter.folders.
        adapter.callback.onFolderSelected(adapter.folders.get(position).path);
    }
}
