/*
 * Shows a strip of image thumbnails that Glide loads from a list of path strings, each with a
 * remove button. Binding loads the image for the position and attaches a StitchRemoveListener.
 * That listener edits this adapter's paths list directly and refreshes the view, so the list
 * passed to the constructor is the one that shrinks.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

public class StitchImageAdapter extends RecyclerView.Adapter<StitchImageAdapter.StitchHolder> {
    /**
     * Shared with the constructor's caller by reference; StitchRemoveListener removes entries from
     * it.
     */
    public ArrayList<String> paths;
    public Context context;

    public class StitchHolder extends RecyclerView.ViewHolder {
        public ImageView albumImage;
        public ImageView cancelSong;

        public StitchHolder(View mainView) {
            super(mainView);
            RelativeLayout cellLayout = mainView.findViewById(R.id.celllayout);
            this.albumImage = mainView.findViewById(R.id.album_image);
            this.cancelSong = mainView.findViewById(R.id.cancel_song);
        }
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onBindViewHolder(StitchHolder holder, int position) {
        DrawableTypeRequest<String> load = Glide.with(context).load(paths.get(position));
        load.diskCacheStrategy(DiskCacheStrategy.NONE);
        // The placeholder shows while the image loads. With the disk cache off, each load reads
        // from the path again.
        load.placeholder(R.drawable.ic_small_logo);
        load.into(holder.albumImage);
        holder.cancelSong.setOnClickListener(new StitchRemoveListener(this,position));
    }

    @Override
    public StitchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StitchHolder(DialogLayoutHelper.inflate(parent, R.layout.stitch_image_list_item, parent, false));
    }

    /**
     * The parameter is a raw ArrayList, so elements are only checked as Strings when get is used
     * in onBindViewHolder; a non-String entry throws ClassCastException there.
     */
    public StitchImageAdapter(Context context2, ArrayList paths2) {
        this.paths = paths2;
        this.context = context2;
    }
}
