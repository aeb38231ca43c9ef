/*
 * Toggles one image's selection when its whole cell is tapped, updating selectedPaths,
 * checkedStates and the checkbox together. It mirrors CellToggleClickListener, which serves the
 * inner click area.
 */
package adapter;

import android.app.Activity;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class ImageToggleClickListener implements View.OnClickListener {
    public final SelectableImageAdapter adapter;
    public final SelectableImageAdapter.ImageViewHolder holder;
    public final int position;

    // 构造函数，接收必要的参数
    public ImageToggleClickListener(SelectableImageAdapter adapter, SelectableImageAdapter.ImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The checkbox state decides the direction. Checking is blocked when getCheckedItems
        // already returns more than 9. For example, with 10 checked it shows max_image_alert and
        // leaves all three unchanged, so at most 10 images end up checked.
        if (holder.checkBox.isChecked()) {
            adapter.toggleSelection(adapter.paths.get(position)); // Toggle selection
            adapter.checkedStates.put(position, false);
            holder.checkBox.setChecked(false);
        } else {
            if (adapter.getCheckedItems().size() > 9) {
                AppApplication.showCustomToast((Activity) adapter.context, adapter.context.getResources().getString(R.string.max_image_alert));
            }else {
                adapter.toggleSelection(adapter.paths.get(position)); // Toggle selection
                adapter.checkedStates.put(position, true);
                holder.checkBox.setChecked(true);
            }
        }
    }
}
