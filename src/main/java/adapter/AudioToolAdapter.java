/*
 * Shows a list of audio tools, one row per entry of iconIds, each with an icon and a label.
 * onCreateViewHolder inflates a row, and ToolViewHolder finds its icon, label and clickable cell.
 * onBindViewHolder picks the icon from the row's key, sets labels[i] and attaches a
 * DashboardClickListener that holds the position. A click reaches listener.onEffectSelected with
 * that position, so the caller maps positions back to tools. iconIds and labels must be
 * index-aligned, and labels must be at least as long as iconIds.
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

public class AudioToolAdapter extends RecyclerView.Adapter<AudioToolAdapter.ToolViewHolder> {
    /**
     * Receives the row position on a click. DashboardClickListener reads it at click time, so it
     * must be assigned before any row is clicked.
     */
    public EffectCallback listener;


    /**
     * Serves both as the icon lookup keys and as the row count, since getItemCount returns its
     * length.
     */
    public int[] iconIds;
    /**
     * Read at the same index as iconIds, so labels[i] names the tool keyed by iconIds[i].
     */
    public String[] labels;
    /**
     * Used only to reach Resources for the row drawables.
     */
    public Context context;

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout cellLayout;
        public TextView label;

        /**
         * Looks up the three views once per inflated row, so later binds don't search the view
         * tree again.
         */
        public ToolViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.item_image);
            this.cellLayout = (LinearLayout) view.findViewById(R.id.cell_layout);
            this.label = (TextView) view.findViewById(R.id.label);
        }
    }

    public AudioToolAdapter(Context context, int[] iArr, String[] strArr) {
        this.iconIds = iArr;
        this.labels = strArr;
        this.context = context;
    }


    /**
     * Runs again each time RecyclerView reuses a row, so every view set here overwrites what the
     * previous position left. Example: for i = 2 with iconIds[2] equal to ic_audio_convert, the
     * row shows v_convert and labels[2], and a click then sends 2 to the listener.
     */
    public void onBindViewHolder(ToolViewHolder toolViewHolder, @SuppressLint("RecyclerView") int i) {
        // Each iconIds value only works as a key. The drawable shown is the v_ drawable paired
        // with it below, the one of the same tool. A key that isn't listed sets no image, so the
        // view keeps its inflated icon or the one from its previous bind.
        if (this.iconIds[i] == R.drawable.ic_audio_join) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_join, null));
        }
        // The checks are separate ifs rather than else-if. Resource IDs are distinct, so at most
        // one of them matches a given key.
        if (this.iconIds[i] == R.drawable.ic_audio_cut) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_cut, null));
        }
        if (this.iconIds[i] == R.drawable.ic_audio_convert) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_convert, null));
        }
        if (this.iconIds[i] == R.drawable.ic_audio_omit) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_omit, null));
        }
        if (this.iconIds[i] == R.drawable.ic_audio_spilit) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_split, null));
        }
        if (this.iconIds[i] == R.drawable.ic_audio_bitrate) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_bitrate, null));
        }
        if (this.iconIds[i] == R.drawable.ic_audio_speed) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_speed, null));
        }
        if (this.iconIds[i] == R.drawable.ic_audio_reverse) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_reverse, null));
        }
        if (this.iconIds[i] == R.drawable.ic_audio_videotoaudio) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_video_to_audio, null));
        }
        if (this.iconIds[i] == R.drawable.ic_audio_mixer) {
            ImageView imageView = toolViewHolder.icon;
            Resources resources = this.context.getResources();
            imageView.setImageDrawable(resources.getDrawable(R.drawable.v_audio_mixer, null));
        }
        // Set on every bind, so a recycled row never keeps the previous position's text.
        toolViewHolder.label.setText(this.labels[i]);
        // Each bind creates a new listener that captures i, so a click reports the position from
        // this row's latest bind.
        toolViewHolder.cellLayout.setOnClickListener(new DashboardClickListener(this, i));
    }


    /**
     * The row is inflated with no parent and is not attached here; RecyclerView adds it to the
     * list itself. The viewType argument i is ignored because all rows share one layout.
     */
    public ToolViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ToolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dashboard_list_item2, (ViewGroup) null));
    }

    public int getItemCount() {
        return this.iconIds.length;
    }
}
