/*
 * Handles a tap on an effect row by storing its position as the selection, reporting that
 * selection, and then redrawing every row so the checkmark moves.
 */
package adapter;

import android.view.View;

public class EffectClickListener implements View.OnClickListener {
    public final EffectAdapter adapter;
    public final int position;

    public EffectClickListener(EffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selected = position;
        this.adapter.listener.onEffectSelected(adapter.selected);
        adapter.notifyDataSetChanged();
    }
}
