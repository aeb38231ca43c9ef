/*
 * On tap, records the position as the EffectColorAdapter's selection, redraws all rows so the
 * highlight moves, and then reports the position to the listener with an empty color string.
 */
package adapter;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final EffectColorAdapter owner;
    public final int position;

    public TabClickListener(EffectColorAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        EffectColorAdapter owner = this.owner;
        owner.selectedPosition = this.position;
        owner.notifyDataSetChanged();
        this.owner.listener.onColorSelected("", this.position);
    }
}
