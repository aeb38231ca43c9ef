/*
 * Presents a set of tool cells, each with an icon and a label, in a RecyclerView. The adapter is
 * built from parallel arrays of drawable ids and label strings, and getItemCount sizes the list
 * from the icon array. onBindViewHolder swaps each incoming icon id for a matching replacement
 * drawable, sets the label from the same index and attaches an ItemClickListener2 that carries the
 * adapter and the row position. The holder looks up its three child views once when it is created,
 * so binding only assigns values.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.EffectCallback;
import jp.gartenia.android.video_editor_pro.R;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DashboardHolder> {
    /**
     * Drawable resource ids used as lookup keys in onBindViewHolder rather than displayed
     * directly; the array length sets the item count.
     */
    public int[] iconIds;
    /**
     * Read at the same index as iconIds, so it needs at least as many entries as iconIds or
     * binding the last rows throws ArrayIndexOutOfBoundsException.
     */
    public String[] labels;
    /**
     * Public and not set by the constructor, so any assignment happens from outside after
     * construction.
     */
    public EffectCallback callback;
    /**
     * Used during binding to resolve the replacement drawables through getResources.
     */
    public Context context;

    /**
     * Caches the icon, the clickable cell and the label of one inflated row, so rebinding does not
     * repeat the findViewById calls.
     */
    public class DashboardHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout cell;
        public TextView label;

        public DashboardHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.item_image);
            this.cell = view.findViewById(R.id.cell_layout);
            this.label = view.findViewById(R.id.label);
        }
    }

    @Override
    public int getItemCount() {
        return this.iconIds.length;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onBindViewHolder(DashboardHolder holder, @SuppressLint(value = {"RecyclerView"}) int position) {
        // Each check compares the stored id against one known drawable and, on a match, shows a
        // different drawable instead; for example, an entry of R.drawable.join displays
        // R.drawable.v_join. The checks are independent ifs, so an id that matches none of them
        // leaves whatever drawable the inflated or recycled view already had. getDrawable is
        // called with a null theme.
        if (this.iconIds[position] == R.drawable.join) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_join, null));
        }
        if (this.iconIds[position] == R.drawable.cut) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_cut, null));
        }
        if (this.iconIds[position] == R.drawable.convert) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_convert, null));
        }
        if (this.iconIds[position] == R.drawable.omit) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_omit, null));
        }
        if (this.iconIds[position] == R.drawable.ic_split) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_split, null));
        }
        if (this.iconIds[position] == R.drawable.ic_speed) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_speed, null));
        }
        if (this.iconIds[position] == R.drawable.ic_mute) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_mute, null));
        }
        if (this.iconIds[position] == R.drawable.ic_extract_frame) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_extract_frame, null));
        }
        if (this.iconIds[position] == R.drawable.ic_resize_video) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_resize, null));
        }
        if (this.iconIds[position] == R.drawable.ic_gif) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_gif, null));
        }
        if (this.iconIds[position] == R.drawable.ic_black_white_video) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_boomerang, null));
        }
        if (this.iconIds[position] == R.drawable.ic_video_thumbnail) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_video_thumb, null));
        }
        if (this.iconIds[position] == R.drawable.ic_collage_video) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_collage_video, null));
        }
        if (this.iconIds[position] == R.drawable.ic_rotate_video) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_rotate, null));
        }
        if (this.iconIds[position] == R.drawable.ic_mirror) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_mirror, null));
        }
        if (this.iconIds[position] == R.drawable.ic_video_effect) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_video_effect, null));
        }
        if (this.iconIds[position] == R.drawable.ic_black_white) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_black_white, null));
        }
        if (this.iconIds[position] == R.drawable.ic_video_volume) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_volume, null));
        }
        if (this.iconIds[position] == R.drawable.ic_reverse_video) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_reverse, null));
        }
        if (this.iconIds[position] == R.drawable.ic_addmusic) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_add_music, null));
        }
        if (this.iconIds[position] == R.drawable.ic_cropvideo) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_crop, null));
        }
        if (this.iconIds[position] == R.drawable.ic_replace_audio) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_replace_audio, null));
        }
        if (this.iconIds[position] == R.drawable.ic_color_effect) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_color_effect, null));
        }
        if (this.iconIds[position] == R.drawable.ic_video_watermark) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.v_watermark, null));
        }
        // The label comes from the same index whether or not an icon check matched.
        holder.label.setText(this.labels[position]);
        // A new listener is attached on each bind, so a tap reports the position the cell was last
        // bound to.
        holder.cell.setOnClickListener(new ItemClickListener2(this,position));
    }

    @Override
    public DashboardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so the layout_width and layout_height on its root
        // element are not turned into layout params at this point.
        return new DashboardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_list_item2,null));
    }

    /**
     * Keeps both arrays by reference, so later changes to them appear on the next bind.
     */
    public DashboardAdapter(Context context, int[] iconIds, String[] labels) {
        this.iconIds = iconIds;
        this.labels = labels;

        this.context = context;
    }
}
