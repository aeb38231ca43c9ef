/*
 * Marks one row of a FormatTypeAdapter as selected by storing its position in selectedPosition. It
 * then refreshes all rows so they can redraw against the new selection.
 */
package adapter;

import android.view.View;

public class StitchSelectListener implements View.OnClickListener {

    public final FormatTypeAdapter adapter;
    public final int position;

    public StitchSelectListener(FormatTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
