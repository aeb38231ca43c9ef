/*
 * Toggles one image's selection when its inner click area is tapped, keeping selectedPaths,
 * checkedStates and the checkbox in step. ImageToggleClickListener does the same for the whole
 * cell.
 */
package adapter;

import android.app.Activity;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class CellToggleClickListener implements View.OnClickListener {
    public final SelectableImageAdapter adapter;
    public final SelectableImageAdapter.ImageViewHolder holder;
    public final int position;

    // 构造函数，接收必要的参数
    public CellToggleClickListener(SelectableImageAdapter adapter, SelectableImageAdapter.ImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The checkbox state decides the direction, and unchecking is always allowed. Checking is
        // refused once 10 or more images are checked. With 9 checked, a tap makes 10; with 10
        // checked, it shows max_image_alert and changes nothing.
        if (holder.checkBox.isChecked()) {
            adapter.toggleSelection(adapter.paths.get(position)); // Toggle selection
            adapter.checkedStates.put(position, false);
            holder.checkBox.setChecked(false);
        } else {
            if (adapter.getCheckedItems().size() > 9) {
                // adapter.context must be an Activity for this cast to succeed.
                AppApplication.showCustomToast((Activity) adapter.context, adapter.context.getResources().getString(R.string.max_image_alert));
            }else {
                adapter.toggleSelection(adapter.paths.get(position)); // Toggle selection
                adapter.checkedStates.put(position, true);
                holder.checkBox.setChecked(true);
            }
        }
    }
}
