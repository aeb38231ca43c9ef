/*
 * Shows a list of video tools, one row per entry of iconIds, each with an icon and labels[i]. Each
 * key in iconIds is only matched to choose a separate display drawable. A click forwards the row
 * position through ToolClickListener to listener.onEffectSelected. iconIds sets the row count, so
 * labels must be at least as long.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.EffectCallback;
import jp.gartenia.android.video_editor_pro.R;

public class VideoToolAdapter extends RecyclerView.Adapter<VideoToolAdapter.ToolViewHolder> {

    /**
     * Must be set before any row is clicked, because ToolClickListener reads it on each tap.
     */
    public EffectCallback listener;

    public int[] iconIds;
    public String[] labels;
    public Context context;

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout cellLayout;
        public TextView label;

        public ToolViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.item_image);
            this.cellLayout = (LinearLayout) view.findViewById(R.id.cell_layout);
            this.label = (TextView) view.findViewById(R.id.label);
        }
    }

    public VideoToolAdapter(Context context, int[] iArr, String[] strArr) {
        this.iconIds = iArr;
        this.labels = strArr;
        this.context = context;
    }

    public void onBindViewHolder(ToolViewHolder toolViewHolder, @SuppressLint("RecyclerView") int i) {
        // Four keys map to display drawables: btn_image_effect to v_video_effect, cut to
        // v_extract_frame, btn_stitch_image to v_stitch_image, and btn_slide to v_slideshow. Any
        // other key sets nothing, leaving the icon from inflation or from an earlier bind.
        if(this.iconIds[i] == R.drawable.btn_image_effect) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_video_effect, null));
        }
        if(this.iconIds[i] == R.drawable.cut) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_extract_frame, null));
        }
        if(this.iconIds[i] == R.drawable.btn_stitch_image) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_stitch_image, null));
        }
        if(this.iconIds[i] == R.drawable.btn_slide) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_slideshow, null));
        }

        // Example: if iconIds[1] equals R.drawable.cut, the row shows v_extract_frame with
        // labels[1], and a tap reports position 1.
        toolViewHolder.label.setText(this.labels[i]);
        toolViewHolder.cellLayout.setOnClickListener(new ToolClickListener(this, i));
    }

    /**
     * Rows are inflated without a parent and attached by RecyclerView, and the viewType argument
     * is ignored.
     */
    public ToolViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ToolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dashboard_list_item2, (ViewGroup) null));
    }

    public int getItemCount() {
        return this.iconIds.length;
    }
}
