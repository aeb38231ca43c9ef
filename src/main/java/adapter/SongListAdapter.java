/*
 * Lists audio tracks with title, artist, duration, file extension and album art, and gives each
 * row two tap targets. The cell goes to SongCellClickListener and the menu area goes to
 * SongMenuClickListener, which builds delete, rename and set-as actions from this adapter's items,
 * context and listener. applyAsSetting passes a track path to MediaUtils.setAsRingtone, but only
 * once the app is allowed to write system settings.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;
import listener.ItemActionListener;
import loader.AudioLoader;
import model.AudioItem;
import app.helper.MediaUtils;

public class SongListAdapter extends RecyclerView.Adapter {
    /**
     * Receives row actions such as delete; the menu listener reads it only when a menu entry is
     * chosen, so it must be set before then.
     */
    public ItemActionListener listener;
    public ArrayList<AudioItem> items;
    public Context context;

    public SongListAdapter(Context context, ArrayList<AudioItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final SongViewHolder holder = (SongViewHolder) viewHolder;
        holder.durationText.setText(MediaUtils.formatDuration(context, items.get(position).duration / 1000));
        holder.formatText.setText(MediaUtils.getFileExtension(items.get(position).path));
        holder.nameText.setText(items.get(position).title);
        holder.artistText.setText(items.get(position).artist);
        // Album art is looked up from the item's albumId together with its id.
        com.bumptech.glide.DrawableTypeRequest<Uri> imgwithCacheKey3 = com.bumptech.glide.Glide.with(context).load(AudioLoader.getAlbumArt(items.get(position).albumId, items.get(position).id));
        // No placeholder is set here; the error drawable appears only when the art load fails.
        imgwithCacheKey3.error(R.mipmap.main10);
        imgwithCacheKey3.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        imgwithCacheKey3.into(holder.albumImage);
        // Both listeners capture the bound position and are replaced on each bind, so a recycled
        // holder never reports its old row.
        holder.cellLayout.setOnClickListener(new SongCellClickListener(this, position));
        holder.menuLayout.setOnClickListener(new SongMenuClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = DialogLayoutHelper.inflate(viewGroup, R.layout.song_list_item, viewGroup, false);
        return new SongViewHolder(itemView);
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public MyTextView nameText;
        public MyTextView artistText;
        public MyTextView durationText;
        public MyTextView formatText;
        public LinearLayout cellLayout;
        public LinearLayout menuLayout;
        public SelectableRoundedImageView albumImage;

        public SongViewHolder(View itemView) {
            super(itemView);
            nameText = (MyTextView) itemView.findViewById(R.id.song_name);
            artistText = (MyTextView) itemView.findViewById(R.id.artist_name);
            durationText = (MyTextView) itemView.findViewById(R.id.duration_text);
            formatText = (MyTextView) itemView.findViewById(R.id.formate_text);
            cellLayout = (LinearLayout) itemView.findViewById(R.id.cell_layout);
            menuLayout = (LinearLayout) itemView.findViewById(R.id.menu_layout);
            albumImage = (SelectableRoundedImageView) itemView.findViewById(R.id.album_image);
        }

    }

    /**
     * option is passed unchanged to MediaUtils.setAsRingtone, and path names the file to apply.
     */
    public void applyAsSetting(int option, String path) {
            // When canWrite returns false nothing is applied in this call, so the caller must
            // invoke this method again after the user grants access.
            if (!Settings.System.canWrite(context)) {
                try {
                    // Without permission to write system settings, open the screen where the user can grant it.
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    // The flag lets the settings screen start even when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // If the settings screen cannot be started, the failure is only logged and
                    // nothing is shown to the user.
                    Log.e("error", "Error");
                }
            } else {
            MediaUtils.setAsRingtone(context, path, option);
            }
    }


}
