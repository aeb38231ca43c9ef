/*
 * Binds each VideoItem in items to a row showing title, duration, file extension, size (hidden
 * when size is null) and a frame taken from the video. On each bind, the row body gets a
 * VideoItemClickListener and the menu area gets a VideoMenuClickListener, both holding that
 * position. The menu leads to delete or rename flows, and a rename writes back into items and
 * notifies this adapter.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import listener.ItemActionListener;
import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;
import model.VideoItem;
import ui.DialogLayoutHelper;

public class VideoListAdapter2 extends RecyclerView.Adapter
{
    public Context context;
    /**
     * Shared with the caller and with the rename listener, which replaces entries in it.
     */
    public ArrayList<VideoItem> items;
    /**
     * Receives row taps and delete requests; it must be set before rows can be tapped.
     */
    public ItemActionListener listener;

    public class VideoViewHolder extends RecyclerView.ViewHolder
    {
        public MyTextView durationText;
        public MyTextView formatText;
        public MyTextView songName;
        public MyTextView videoSizeText;
        public LinearLayout cellLayout;
        public LinearLayout menuLayout;
        public SelectableRoundedImageView albumImage;

        public VideoViewHolder(View view)
        {
            super(view);
            songName = view.findViewById(R.id.song_name);
            durationText = view.findViewById(R.id.duration_text);
            formatText = view.findViewById(R.id.formate_text);
            cellLayout = view.findViewById(R.id.cell_layout);
            albumImage = view.findViewById(R.id.album_image);
            menuLayout = view.findViewById(R.id.menu_layout);
            videoSizeText = view.findViewById(R.id.video_size);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        // duration is divided by 1000 before formatting, so 125000 becomes 125.
        videoViewHolder.durationText.setText(MediaUtils.formatDuration(context, items.get(i).duration / 1000));
        // Shows the extension of the file path as the format label.
        videoViewHolder.formatText.setText(MediaUtils.getFileExtension(items.get(i).path));
        videoViewHolder.songName.setText(items.get(i).title);
        // A null size hides the size label, so parseLong below only sees a non-null string.
        if (items.get(i).size != null)
        {
            long parseLong = Long.parseLong(items.get(i).size);
            TextView sizeView = videoViewHolder.videoSizeText;
            // Made visible again because a recycled row may have been hidden for an item with no
            // size.
            sizeView.setVisibility(View.VISIBLE);
            // Human-readable file size, e.g. "1.5 GB"
            StringBuilder sb = new StringBuilder();
            String unit = null;
            double bytes = (double) parseLong;
            double kb = bytes / 1024.0d;
            double mb = kb / 1024.0d;
            double gb = mb / 1024.0d;
            double tb = gb / 1024.0d;
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
            // Picks the largest unit above 1: 2048 bytes gives kb = 2 and "2 KB", while 500 bytes
            // gives "500 B". The pattern keeps at most one decimal and groups thousands.
            String format = tb > 1.0d ? decimalFormat.format(tb) : gb > 1.0d ? decimalFormat.format(gb) : mb > 1.0d ? decimalFormat.format(mb) : kb > 1.0d ? decimalFormat.format(kb) : decimalFormat.format(bytes);
            sb.append(format);
            sb.append(" ");
            if (tb > 1.0d) {
                unit = "TB";
            } else if (gb > 1.0d) {
                unit = "GB";
            } else if (mb > 1.0d) {
                unit = "MB";
            } else if (kb > 1.0d) {
                unit = "KB";
            } else {
                unit = "B";
            }
            sb.append(unit);
            sizeView.setText(sb.toString());
        }
        else
        {
            videoViewHolder.videoSizeText.setVisibility(View.GONE);
        }

        com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(items.get(i).path).asBitmap();
        // The decoder makes Glide take a still frame from the video, at 6,000,000 microseconds
        // (six seconds), rather than decode the file as an image.
        request.videoDecoder(new com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder(new com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder(6000000), com.bumptech.glide.Glide.get(context).getBitmapPool(), com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888));
        request.placeholder(R.mipmap.main10);
        request.into(videoViewHolder.albumImage);
        // Both listeners are replaced on every bind, so a recycled row reports its new position.
        videoViewHolder.cellLayout.setOnClickListener(new VideoItemClickListener(this, i));
        videoViewHolder.menuLayout.setOnClickListener(new VideoMenuClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // The row is not attached here, because RecyclerView adds it itself.
        return new VideoViewHolder(DialogLayoutHelper.inflate(viewGroup, R.layout.video_list_item, viewGroup, false));
    }

    public VideoListAdapter2(Context context, ArrayList<VideoItem> items)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }
}
