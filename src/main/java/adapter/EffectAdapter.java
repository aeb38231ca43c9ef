/*
 * Lists effect names as selectable rows and marks one of them with a checkmark. The selected index
 * lives in the adapter: EffectClickListener updates it, reports it through the listener field and
 * refreshes the whole list, so only the new row shows its checkmark.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import callbacks.EffectCallback;

public class EffectAdapter extends RecyclerView.Adapter {
    public String[] effects;
    /**
     * Index into effects of the checked row; starting at 0 means the first effect is checked
     * before any tap.
     */
    public int selected = 0;
    public EffectCallback listener;

    public EffectAdapter(Context context, String[] effects) {
        this.effects = effects;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final EffectViewHolder holder = (EffectViewHolder) viewHolder;

        holder.titleText.setText(effects[position]);
        // Both branches are needed because holders are recycled, so a holder that once showed the
        // checkmark must hide it again when rebound to another position.
        if (position == selected) {
            holder.checkmarkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkmarkLayout.setVisibility(View.GONE);
        }
        holder.cellLayout.setOnClickListener(new EffectClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return effects.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root the inflater does not apply the row layout's own layout_width and
        // layout_height attributes.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.effect_list_item, null);
        return new EffectViewHolder(itemView);
    }

    /**
     * Caches a row's title, its clickable cell and its checkmark container.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public MyTextView titleText;
        public LinearLayout cellLayout;
        public RelativeLayout checkmarkLayout;

        public EffectViewHolder(View itemView) {
            super(itemView);
            ImageView itemImage = (ImageView) itemView.findViewById(R.id.item_image);
            titleText = (MyTextView) itemView.findViewById(R.id.item_title);
            cellLayout = (LinearLayout) itemView.findViewById(R.id.cell_layout);
            checkmarkLayout = (RelativeLayout) itemView.findViewById(R.id.checkmark_relative);
        }

    }
}
