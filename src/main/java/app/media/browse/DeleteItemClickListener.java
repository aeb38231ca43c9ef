/*
 * Runs the confirmed delete for AudioLibraryFragment. It dismisses the dialog and deletes the
 * entry through MediaUtils.deleteAudios by the id of the item at position. It then updates the
 * fragment's list and views.
 */
package app.media.browse;

import android.app.Dialog;
import android.view.View;

import app.helper.MediaUtils;

/** 削除確認ダイアログの OK で削除を実行 */
    public class DeleteItemClickListener implements View.OnClickListener {
        public final AudioLibraryFragment fragment;
        public final Dialog dialog;
        public final int position;
        public DeleteItemClickListener(AudioLibraryFragment fragment, Dialog dialog, int position) {
            this.fragment = fragment;
            this.dialog   = dialog;
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            long id = fragment.audioItems.get(position).id;
            // 削除に成功した場合のみ一覧から消す
            if (MediaUtils.deleteAudios(fragment.getContext(), new long[]{ id })) {
                fragment.audioItems.remove(position);
                fragment.adapter.notifyItemRemoved(position);
                // Example: deleting index 1 of 3 leaves 2 items and calls
                // notifyItemRangeChanged(1, 2), so rows after the removed one are rebound; at zero
                // items the list gives way to noDataLayout.
                fragment.adapter.notifyItemRangeChanged(position, fragment.audioItems.size());
                if (fragment.audioItems.size() == 0) {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
