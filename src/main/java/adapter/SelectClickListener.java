/*
 * Marks the tapped position as the ColorAdapter's selection, redraws all rows, and then reports
 * the position to its listener with a null item.
 */
package adapter;

import android.view.View;

public class SelectClickListener implements View.OnClickListener {
    public final ColorAdapter owner;
    public final int position;
    public SelectClickListener(ColorAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.selectedPosition = position;
        owner.notifyDataSetChanged();
        this.owner.listener.onRemoveAudio(null, position);
    }
}
