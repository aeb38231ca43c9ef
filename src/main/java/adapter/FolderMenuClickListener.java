/*
 * Opens a popup menu anchored at the tapped menu button and maps its items to folder callbacks.
 * Delete and share each pass the FolderItem and its position to the adapter's listener. The item
 * listener is registered after show, which works because it is only consulted when an item is
 * chosen.
 */
package adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import jp.gartenia.android.video_editor_pro.R;

public class FolderMenuClickListener implements View.OnClickListener {

    public final FolderListAdapter adapter;
    public final int position;

    public FolderMenuClickListener(FolderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        popupMenu.inflate(R.menu.song_item_menu);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // Any item other than delete or share is ignored. Every branch returns false,
                // which reports the click as not consumed.
                if (itemId == R.id.action_delete) {
                    adapter.callback.onFolderDelete(adapter.folders.get(position), position);
                    return false;
                } else if (itemId != R.id.action_share) {
                    return false;
                } else {
                    adapter.callback.onFolderShare(adapter.folders.get(position), position);
                    return false;
                }
            }
        });
    }
}
