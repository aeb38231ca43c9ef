package callback;

import model.FolderItem;

/**
 * Told by the folder list about a tap on a row (with its path) and about the delete and share
 * entries of the row's menu.
 */
public interface FolderItemListener {

    void onFolderSelected(String path);

    void onFolderDelete(FolderItem item, int position);

    void onFolderShare(FolderItem item, int position);
}
