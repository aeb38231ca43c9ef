/*
 * Binds each VideoItem in items to one row of a removable audio list, showing title, a
 * human-readable size, formatted duration and a thumbnail decoded from the file. RecyclerView
 * calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it. On each bind, the
 * row's cancel icon gets a fresh AudioItemClickListener for that position, and a tap reports the
 * item to listener.onRemoveVideo. The adapter shares the items list with whoever passed it in, so
 * callers must change that list and notify the adapter together.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import ua.AudioActionCallback;
import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;
import model.VideoItem;
import ui.DialogLayoutHelper;

public class AudioListAdapter extends RecyclerView.Adapter
{
    /**
     * Used for Glide requests and for duration formatting.
     */
    public Context context;

    public ArrayList<VideoItem> items;
    /**
     * Receives cancel-icon taps; it must be assigned before a user can tap a row.
     */
    public AudioActionCallback listener;

    /**
     * Caches the row's child views so binding does not look them up again.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder
    {
        public MyTextView artistName;
        public ImageView cancelImage;
        public MyTextView songDuration;
        public MyTextView songName;
        public SelectableRoundedImageView albumImage;

        public AudioViewHolder(View view)
        {
            super(view);
            songName = view.findViewById(R.id.song_name);
            artistName = view.findViewById(R.id.artist_name);
            RelativeLayout relativeLayout = view.findViewById(R.id.celllayout);
            albumImage = view.findViewById(R.id.album_image);
            cancelImage = view.findViewById(R.id.cancel_song);
            songDuration = view.findViewById(R.id.song_duration);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        AudioViewHolder audioViewHolder = (AudioViewHolder) viewHolder;
        // size must hold a decimal byte count; a null or non-numeric value makes parseLong throw
        // here.
        long parseLong = Long.parseLong(items.get(i).size);
        MyTextView myTextView = audioViewHolder.artistName;
        // Human-readable file size, e.g. "1.5 GB"
        StringBuilder sb = new StringBuilder();
        String str = null;
        double bytes = (double) parseLong;
        double kb = bytes / 1024.0d;
        double mb = kb / 1024.0d;
        double gb = mb / 1024.0d;
        double tb = gb / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        // Picks the largest unit whose value exceeds 1, e.g. 1610612736 bytes gives 1.5 GB.
        // Exactly 1024 bytes gives kb = 1.0, which is not greater than 1, so it shows as "1,024
        // B".
        String format = tb > 1.0d ? decimalFormat.format(tb) : gb > 1.0d ? decimalFormat.format(gb) : mb > 1.0d ? decimalFormat.format(mb) : kb > 1.0d ? decimalFormat.format(kb) : decimalFormat.format(bytes);
        sb.append(format);
        sb.append(" ");
        if (tb > 1.0d) {
            str = "TB";
        } else if (gb > 1.0d) {
            str = "GB";
        } else if (mb > 1.0d) {
            str = "MB";
        } else if (kb > 1.0d) {
            str = "KB";
        } else {
            str = "B";
        }
        sb.append(str);
        myTextView.setText(sb.toString());
        // duration is divided by 1000 before formatting, so 90000 becomes 90.
        audioViewHolder.songDuration.setText(MediaUtils.formatDuration(context, this.items.get(i).duration / 1000));
        audioViewHolder.songName.setText(this.items.get(i).title);
        com.bumptech.glide.BitmapTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(this.items.get(i).path).asBitmap();
        request.placeholder(R.mipmap.main10);
        // The video decoder makes Glide extract a still frame from the video file instead of
        // decoding it as an image. The frame is taken at 6,000,000 microseconds, that is six
        // seconds.
        request.videoDecoder(new com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder(new com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder(6000000), com.bumptech.glide.Glide.get(context).getBitmapPool(), com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888));
        request.into(audioViewHolder.albumImage);
        // A new listener is set on every bind, so a recycled row reports its current position and
        // not the one it was first built for.
        audioViewHolder.cancelImage.setOnClickListener(new AudioItemClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // The row is not attached to the parent here, because RecyclerView adds it itself.
        return new AudioViewHolder(DialogLayoutHelper.inflate(viewGroup, R.layout.audio_join_preview_list_item, viewGroup, false));
    }

    public AudioListAdapter(Context context, ArrayList<VideoItem> audioItems)
    {
        // The caller's list is kept as is, not copied.
        this.items = audioItems;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }
}
