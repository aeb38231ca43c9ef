/*
 * Shows a thumbnail for each file path in paths, loaded through Glide. Each row's view holder
 * hides the checkbox, the album text area and the cancel icon when it is created, so a row shows
 * only its image. Nothing in the row reacts to taps.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;
import ui.DialogLayoutHelper;

public class JoinPreviewAdapter3 extends RecyclerView.Adapter
{
    /**
     * Each entry is a file path that Glide can load.
     */
    public ArrayList<String> paths;
    public Context context;

    public class JoinPreviewViewHolder extends RecyclerView.ViewHolder
    {
        public SelectableRoundedImageView albumImage;
        public RelativeLayout checkboxLayout;
        public CheckBox checkBox;
        public ImageView cancelImage;
        public LinearLayout albumLayout;

        public JoinPreviewViewHolder(View view)
        {
            super(view);
            RelativeLayout relativeLayout = view.findViewById(R.id.celllayout);
            albumImage = view.findViewById(R.id.album_image);
            cancelImage = view.findViewById(R.id.cancel_song);
            albumLayout = view.findViewById(R.id.album_layout);
            checkBox = view.findViewById(R.id.checkbox);
            checkboxLayout = view.findViewById(R.id.checkbox_relative);
            // The hiding is done once per holder; binding never shows these views again, so
            // recycling keeps them hidden.
            checkBox.setEnabled(false);
            checkboxLayout.setVisibility(View.GONE);
            albumLayout.setVisibility(View.GONE);
            cancelImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        JoinPreviewViewHolder holder = (JoinPreviewViewHolder) viewHolder;
        com.bumptech.glide.DrawableTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(this.paths.get(i));
        // The disk cache is skipped, so each bind decodes the file again unless Glide's memory
        // cache still holds the image.
        request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        // The placeholder is shown until the image loads, and stays if loading fails.
        request.placeholder(R.drawable.ic_small_logo);
        request.into(holder.albumImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        return new JoinPreviewViewHolder(DialogLayoutHelper.inflate(viewGroup, R.layout.join_preview_list_item, viewGroup, false));
    }

    public JoinPreviewAdapter3(Context context, ArrayList<String> paths)
    {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        // One row per path.
        return this.paths.size();
    }
}
