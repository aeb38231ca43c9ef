/*
 * Shows image paths as thumbnails by reusing the join preview row layout, with its album section
 * and remove icon hidden and a transparent background. A tap anywhere on a cell goes through
 * PathPreviewClickListener to the listener field as onRemoveAudio with a null item, so only the
 * position identifies the image.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;
import ua.AudioActionCallback;

public class PathPreviewAdapter extends RecyclerView.Adapter{

    public AudioActionCallback listener;
    public ArrayList<String> paths;
    public Context context;

    public PathPreviewAdapter(Context context, ArrayList<String> paths) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final PathPreviewViewHolder holder = (PathPreviewViewHolder) viewHolder;
        com.bumptech.glide.DrawableTypeRequest<String> imagesRequest = com.bumptech.glide.Glide.with(context).load(paths.get(position));
        // Thumbnails skip Glide's disk cache, so each bind decodes from the path again.
        imagesRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        imagesRequest.placeholder(R.drawable.ic_small_logo);
        imagesRequest.into(holder.albumImage);
        // The listener is replaced on each bind so that a recycled holder reports its current
        // position.
        holder.cellLayout.setOnClickListener(new PathPreviewClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = DialogLayoutHelper.inflate(viewGroup, R.layout.join_preview_list_item, viewGroup, false);
        return new PathPreviewViewHolder(itemView);
    }

    /**
     * This is a non-static inner class so its constructor can read the adapter's context; holders
     * are created only through onCreateViewHolder.
     */
    public class PathPreviewViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cellLayout;
        public SelectableRoundedImageView albumImage;
        public ImageView cancelImage;
        public LinearLayout albumLayout;
        public LinearLayout mainLayout;

        public PathPreviewViewHolder(View itemView) {
            super(itemView);
            cellLayout = (RelativeLayout) itemView.findViewById(R.id.celllayout);
            albumImage = (SelectableRoundedImageView) itemView.findViewById(R.id.album_image);
            cancelImage = (ImageView) itemView.findViewById(R.id.cancel_song);
            albumLayout = (LinearLayout) itemView.findViewById(R.id.album_layout);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.main_linear);
            // These changes run once per holder and bind never touches visibility or background,
            // so every row keeps this look.
            albumLayout.setVisibility(View.GONE);
            cancelImage.setVisibility(View.GONE);
            mainLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

    }


}
