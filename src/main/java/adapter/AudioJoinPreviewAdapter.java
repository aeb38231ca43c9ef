/*
 * Shows the audio tracks queued for joining as RecyclerView rows, each with title, artist,
 * duration and album art. Binding reads items by position and gives each row's remove icon an
 * AudioJoinItemClickListener, which calls back through the public listener field, so that field
 * must be set before any remove icon is tapped. The adapter only renders the list it is given and
 * never changes it, so callers that remove items must notify the adapter themselves.
 */
package adapter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;
import ua.AudioActionCallback;
import model.AudioItem;
import app.helper.MediaUtils;

public class AudioJoinPreviewAdapter extends RecyclerView.Adapter {
    /**
     * Receives remove taps; it is read only when a remove icon is clicked, never at bind time.
     */
    public AudioActionCallback listener;
    public ArrayList<AudioItem> items;
    public Context context;
    public AudioJoinPreviewAdapter(Context context, ArrayList<AudioItem> items) {
        this.items = items;
        this.context = context;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final AudioJoinViewHolder holder = (AudioJoinViewHolder) viewHolder;
        holder.durationText.setText(MediaUtils.formatDuration(context, this.items.get(position).duration / 1000));
        holder.titleText.setText(items.get(position).title);
        holder.artistText.setText(items.get(position).artist);
        com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(context);
        long albumId = this.items.get(position).albumId;
        // ContentUris appends albumId as the last path segment, so album 42 resolves to the
        // albumart path ending in /42.
        Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
        Uri imageUri = ContentUris.withAppendedId(albumArtUri, albumId);
        com.bumptech.glide.DrawableTypeRequest<String> imgwithCacheKey2 = glide.load(imageUri.toString());
        // With no disk cache, each bind reads the art again from the media provider rather than
        // from a stored file copy; the placeholder shows while the load runs.
        imgwithCacheKey2.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        imgwithCacheKey2.placeholder(R.mipmap.main10);
        imgwithCacheKey2.into(holder.albumImage);
        // A new listener on each bind captures this row's current position and replaces the one a
        // recycled holder had from an earlier bind.
        holder.cancelImage.setOnClickListener(new AudioJoinItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = DialogLayoutHelper.inflate(viewGroup, R.layout.audio_join_preview_list_item, viewGroup, false);
        return new AudioJoinViewHolder(itemView);
    }

    /**
     * Looks up the row's views once so later binds only set their contents.
     */
    public class AudioJoinViewHolder extends RecyclerView.ViewHolder {
        public MyTextView titleText;
        public MyTextView artistText;
        public MyTextView durationText;
        public SelectableRoundedImageView albumImage;
        public ImageView cancelImage;

        public AudioJoinViewHolder(View itemView) {
            super(itemView);
            titleText = (MyTextView) itemView.findViewById(R.id.song_name);
            artistText = (MyTextView) itemView.findViewById(R.id.artist_name);
            albumImage = (SelectableRoundedImageView) itemView.findViewById(R.id.album_image);
            cancelImage = (ImageView) itemView.findViewById(R.id.cancel_song);
            durationText = (MyTextView) itemView.findViewById(R.id.song_duration);
        }

    }
}
