/*
 * Handles the OK tap of a GifListFragment delete dialog. It closes the dialog and deletes the file
 * at the FolderItem's path. On success it removes that row from gifList and the adapter, and it
 * shows the no-data layout once the list is empty.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import java.io.File;

import model.FolderItem;

/** 削除ダイアログの「OK」→ 実際にファイルを削除 */
    public class DeleteFileClickListener implements View.OnClickListener {
        public final GifListFragment fragment;
        public final Dialog dialog;
        public final FolderItem file;
        public final int position;

        public DeleteFileClickListener(GifListFragment fragment, Dialog d, FolderItem f, int p) {
            this.fragment = fragment;
            this.dialog = d;
            this.file = f;
            this.position = p;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            String filePath = file.path;
            fragment.getContext();

            File f = new File(filePath);
            boolean deleted = false;
            // A missing file or a failed delete leaves deleted false, so the list stays unchanged.
            if (f.exists()) {
                deleted = f.delete();
            }
            if (deleted) {
                fragment.gifList.remove(position);
                fragment.adapter.notifyItemRemoved(position);
                // Example: removing index 2 of 5 leaves 4 items and calls
                // notifyItemRangeChanged(2, 4), so later rows are rebound with their new
                // positions.
                fragment.adapter.notifyItemRangeChanged(position, fragment.gifList.size());
                if (fragment.gifList.size() == 0) {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
