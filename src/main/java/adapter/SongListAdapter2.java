/*
 * Lists audio items with their title, artist, duration, file extension and album art, and wires
 * per-row taps. Binding reads every field from the AudioItem at the position and loads art through
 * Glide from the URI that AudioLoader builds. It then attaches a SongClickListener to the row and
 * a SongMenuClickListener2 to the menu button. The menu listener reaches back through this adapter
 * for context, host and songs, so host has to be set before a menu item is chosen.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;
import ui.DialogLayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import interfaces.SongListHost;
import loader.AudioLoader;
import model.AudioItem;

public class SongListAdapter2 extends RecyclerView.Adapter<SongListAdapter2.SongHolder> {
    public Context context;
    /**
     * Not set by the constructor. SongMenuClickListener2 casts it to AllSongListActivity, so it
     * must be that activity.
     */
    public SongListHost host;
    /**
     * Held by reference; the listeners index into it at click time with the position captured on
     * bind.
     */
    public ArrayList<AudioItem> songs;

    @Override
    public void onBindViewHolder(SongHolder holder, @SuppressLint(value = {"RecyclerView"}) int position) {
        // duration is divided by 1000 with integer division before formatting, so 185400 becomes
        // 185 and the remainder is dropped.
        holder.durationText.setText(MediaUtils.formatDuration(context, songs.get(position).duration / 1000));
        holder.formatText.setText(MediaUtils.getFileExtension(songs.get(position).path));
        holder.songName.setText(songs.get(position).title);
        holder.artistName.setText(songs.get(position).artist);
        // The art URI is built from both the album id and the song id of the item.
        DrawableTypeRequest<android.net.Uri> request = Glide.with(context).load(AudioLoader.getAlbumArt(songs.get(position).albumId, songs.get(position).id));
        // Both options are set on the request before into is called with the target image view.
        request.error(R.mipmap.main10);
        // Nothing is written to or read from Glide's disk cache for this request.
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.into(holder.albumImage);
        // Fresh listeners on each bind carry the row's current position.
        holder.cellLayout.setOnClickListener(new SongClickListener(this, position));
        holder.menuLayout.setOnClickListener(new SongMenuClickListener2(this, position));
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongHolder(DialogLayoutHelper.inflate(parent, R.layout.song_list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    public SongListAdapter2(Context context, ArrayList<AudioItem> songs) {
        this.songs = songs;
        this.context = context;
    }



    public class SongHolder extends RecyclerView.ViewHolder {

        public LinearLayout cellLayout;
        public MyTextView artistName;
        public SelectableRoundedImageView albumImage;
        public MyTextView songName;
        public MyTextView durationText;
        public MyTextView formatText;
        public LinearLayout menuLayout;

        /**
         * The casts assume song_list_item uses these widget types for these ids; a mismatch throws
         * ClassCastException when the holder is created.
         */
        public SongHolder(View convertView) {
            super(convertView);
            this.songName = (MyTextView) convertView.findViewById(R.id.song_name);
            this.artistName = (MyTextView) convertView.findViewById(R.id.artist_name);
            this.durationText = (MyTextView) convertView.findViewById(R.id.duration_text);
            this.formatText = (MyTextView) convertView.findViewById(R.id.formate_text);
            this.cellLayout = (LinearLayout) convertView.findViewById(R.id.cell_layout);
            this.albumImage = (SelectableRoundedImageView) convertView.findViewById(R.id.album_image);
            this.menuLayout = (LinearLayout) convertView.findViewById(R.id.menu_layout);
        }
    }
}
