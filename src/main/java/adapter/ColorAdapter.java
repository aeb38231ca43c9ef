/*
 * Shows a row of color swatches from colors and marks only the row at selectedPosition with a
 * check icon. Each bind tints the swatch, attaches a SelectClickListener holding the adapter and
 * position, and shows or hides the mark.
 */
package adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ua.AudioActionCallback;
import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    public int[] colors;

    public AudioActionCallback listener;

    /**
     * -1 matches no row, so nothing is marked until a valid position is stored.
     */
    public int selectedPosition = -1;

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cellLayout;
        public ImageView circleView;
        public ImageView checkedView;

        public ColorViewHolder(View view) {
            super(view);
            this.cellLayout = (RelativeLayout) view.findViewById(R.id.cell_layout);
            this.circleView = (ImageView) view.findViewById(R.id.circle_view);
            this.checkedView = (ImageView) view.findViewById(R.id.checked);
        }
    }

    public ColorAdapter(int[] iArr) {
        this.colors = iArr;
    }

    public void onBindViewHolder(ColorViewHolder colorViewHolder, final int i) {
        ((GradientDrawable) colorViewHolder.circleView.getBackground()).setColor(this.colors[i]);
        colorViewHolder.cellLayout.setOnClickListener(new SelectClickListener(this, i));
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden mark takes no space. Because this runs
        // on every bind, a recycled row drops a stale mark.
        colorViewHolder.checkedView.setVisibility(i == this.selectedPosition ? 0 : 8);
    }


    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(DialogLayoutHelper.inflate(viewGroup, R.layout.color_list_item, viewGroup, false));
    }

    public int getItemCount() {
        return this.colors.length;
    }
}
