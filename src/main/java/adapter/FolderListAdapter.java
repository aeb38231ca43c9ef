/*
 * Lists folder entries, each showing a name, a path and a fixed icon, and routes taps to a
 * FolderItemListener. The adapter's type string decides, once per created holder, whether rows
 * show a menu button with a GIF icon or hide the menu and show a folder icon. Binding fills the
 * two texts and attaches a FolderClickListener to the row and a FolderMenuClickListener to the
 * menu button. Both listeners hold this adapter and the row position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.DialogLayoutHelper;
import callback.FolderItemListener;
import model.FolderItem;

public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderHolder> {
    public Context context;
    /**
     * Receives row taps, deletes and shares through the click listeners; the constructor does not
     * set it.
     */
    public FolderItemListener callback;
    public ArrayList<FolderItem> folders;
    /**
     * Compared case-sensitively with "Gif" in every holder constructor; it must be non-null
     * because equals is called on it.
     */
    public String type;

    public class FolderHolder extends RecyclerView.ViewHolder {
        public MyTextView artistName;
        public ImageView albumImage;
        public LinearLayout cellLayout;
        public MyTextView songName;
        public LinearLayout menuLayout;

        public FolderHolder(View itemView) {
            super(itemView);
            this.songName = itemView.findViewById(R.id.song_name);
            this.artistName = itemView.findViewById(R.id.artist_name);
            this.cellLayout = itemView.findViewById(R.id.cell_layout);
            this.albumImage = itemView.findViewById(R.id.album_image);
            this.menuLayout = itemView.findViewById(R.id.menu_layout);
            // Handled in the holder rather than on bind because type is fixed for the adapter, so
            // every recycled holder already has the right icon and menu visibility.
            if (type.equals("Gif")) {
                this.menuLayout.setVisibility(View.VISIBLE);
                this.albumImage.setImageResource(R.drawable.ic_gif);
                return;
            }
            // Any other type, for example "Video", hides the menu with GONE so that it takes no
            // space in the row.
            this.menuLayout.setVisibility(View.GONE);
            this.albumImage.setImageResource(R.drawable.ic_folder);
        }
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onBindViewHolder(FolderHolder holder, int position) {
        holder.songName.setText(this.folders.get(position).name);
        // The path shown in the second text view is the same value FolderClickListener hands to
        // the callback.
        holder.artistName.setText(this.folders.get(position).path);
        holder.cellLayout.setOnClickListener(new FolderClickListener(this,position));
        // Attached on every bind, but the menu only receives taps while it is visible, which
        // happens when type is "Gif".
        holder.menuLayout.setOnClickListener(new FolderMenuClickListener(this,position));
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(DialogLayoutHelper.inflate(parent, R.layout.folder_list_item, parent, false));
    }

    public FolderListAdapter(Context context2, ArrayList<FolderItem> folders2, String type2) {
        this.folders = folders2;
        this.context = context2;
        this.type = type2;
    }
}
