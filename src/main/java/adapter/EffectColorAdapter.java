/*
 * Shows color swatches for effects and marks the row at selectedPosition with a check icon. Each
 * bind tints the swatch and attaches a TabClickListener holding the adapter and position.
 */
package adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import callback.ColorListener;
import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.R;

public class EffectColorAdapter extends RecyclerView.Adapter<EffectColorAdapter.ColorViewHolder> {

    public int[] colors;

    public ColorListener listener;

    /**
     * -1 marks no row until a valid position is stored here.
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

    public EffectColorAdapter(int[] iArr) {
        this.colors = iArr;
    }

    public void onBindViewHolder(ColorViewHolder colorViewHolder, final int i) {
        ((GradientDrawable) colorViewHolder.circleView.getBackground()).setColor(this.colors[i]);
        colorViewHolder.cellLayout.setOnClickListener(new TabClickListener(this, i));
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. Unlike the GONE used in ColorAdapter, the
        // hidden mark keeps its space in the layout. This runs on every bind, so a recycled row
        // never keeps an old mark.
        colorViewHolder.checkedView.setVisibility(i == this.selectedPosition ? 0 : 4);
    }


    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(DialogLayoutHelper.inflate(viewGroup, R.layout.clr_effect_list_item, viewGroup, false));
    }

    /**
     * The row count is the length of colors, so an empty array shows no rows.
     */
    public int getItemCount() {
        return this.colors.length;
    }
}
