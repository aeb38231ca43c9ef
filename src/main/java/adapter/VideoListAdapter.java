/*
 * Lists videos with title, duration, file extension, a readable file size and a thumbnail frame
 * decoded from the file. It inherits items and context from VideoListAdapter2 and overrides
 * binding, counting and row creation. Each row's cell tap goes to AllVideoItemClickListener and
 * its menu area to VideoMenuClickListener, and both are created with this adapter and the bound
 * position.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;
import listener.ItemActionListener;
import model.VideoItem;
import app.helper.MediaUtils;

public class VideoListAdapter extends VideoListAdapter2 {

    public VideoListAdapter(Context context, ArrayList<VideoItem> items) {
        super(context, items);
        // These fields are the ones declared by the parent class, assigned again after its
        // constructor has run.
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final VideoViewHolder holder = (VideoViewHolder) viewHolder;
        holder.durationText.setText(MediaUtils.formatDuration(context, items.get(position).duration / 1000));
        holder.formatText.setText(MediaUtils.getFileExtension(items.get(position).path));
        holder.nameText.setText(items.get(position).title);
        try {
            // The size is stored as text; a null or non-numeric value throws here, and the catch
            // then shows "0 MB".
            long originalSize = Long.parseLong(items.get(position).size);
            // The pattern gives up to one decimal with grouping. 1,536 bytes is 1.5 KB and prints
            // "1.5 KB". Exactly 1,048,576 bytes is 1.0 MB, which is not above 1, so it prints
            // "1,024 KB". A size of 1,024 bytes or less matches no unit, and the text is a single
            // space.
            DecimalFormat format = new DecimalFormat("#,##0.#");

            // The number and the suffix both use floating division; each unit applies only when
            // its value is strictly above 1. For example, 5,242,880 bytes gives 5.0 MB in both
            // and prints "5 MB".
            holder.sizeText.setText(
                    new StringBuilder().append(
                                    originalSize / (1024.0) / (1024.0) / (1024.0) / (1024.0) > 1 ?
                                            format.format(originalSize / (1024.0) / (1024.0) / (1024.0) / (1024.0)) :
                                            originalSize / (1024.0) / (1024.0) / (1024.0) > 1 ?
                                                    format.format(originalSize / (1024.0) / (1024.0) / (1024.0)) :
                                                    originalSize / (1024.0) / (1024.0) > 1 ?
                                                            format.format(originalSize / (1024.0) / (1024.0)) :
                                                            originalSize / (1024.0) > 1 ?
                                                                    format.format(originalSize / (1024.0)) : "").append(" ")
                            .append(originalSize / (1024.0) / (1024.0) / (1024.0) / (1024.0) > 1 ? "TB" :
                                    originalSize / (1024.0) / (1024.0) / (1024.0) > 1 ? "GB" :
                                            originalSize / (1024.0) / (1024.0) > 1 ? "MB" :
                                                    originalSize / (1024.0) > 1 ? "KB" : "")
                            .toString());
        } catch (Exception e) {
            // Any failure to read or format the size falls back to this fixed text.
            holder.sizeText.setText("0 MB");
        }
        // Decoding through VideoBitmapDecoder makes Glide take one frame from the video file as
        // the thumbnail.
        com.bumptech.glide.BitmapTypeRequest<String> videoRequest = com.bumptech.glide.Glide.with(context).load(items.get(position).path).asBitmap();
        videoRequest.videoDecoder(new com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder(new com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder(6000000), com.bumptech.glide.Glide.get(context).getBitmapPool(), com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888));
        videoRequest.placeholder(R.mipmap.main10);
        videoRequest.into(holder.albumImage);
        // Listeners are recreated on every bind so that a recycled holder reports its current row.
        holder.cellLayout.setOnClickListener(new AllVideoItemClickListener(this, position));
        holder.menuLayout.setOnClickListener(new VideoMenuClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = DialogLayoutHelper.inflate(viewGroup, R.layout.video_list_item, viewGroup, false);
        return new VideoViewHolder(itemView);
    }

    /**
     * Caches the row's views; there is no artist field here, and sizeText is filled only by this
     * adapter's bind.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public MyTextView nameText;
        public MyTextView sizeText;
        public MyTextView durationText;
        public MyTextView formatText;
        public LinearLayout cellLayout;
        public LinearLayout menuLayout;
        public SelectableRoundedImageView albumImage;

        public VideoViewHolder(View itemView) {
            super(itemView);
            nameText = (MyTextView) itemView.findViewById(R.id.song_name);
            durationText = (MyTextView) itemView.findViewById(R.id.duration_text);
            formatText = (MyTextView) itemView.findViewById(R.id.formate_text);
            cellLayout = (LinearLayout) itemView.findViewById(R.id.cell_layout);
            albumImage = (SelectableRoundedImageView) itemView.findViewById(R.id.album_image);
            sizeText = (MyTextView) itemView.findViewById(R.id.video_size);
            menuLayout = (LinearLayout) itemView.findViewById(R.id.menu_layout);
        }

    }

}
