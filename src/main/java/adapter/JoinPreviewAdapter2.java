/*
 * Shows a list of image previews from paths, each loaded by Glide into a rounded image view. The
 * holder hides the checkbox area, album layout and cancel icon, so a row shows only the image.
 * Each bind attaches a JoinPreviewClickListener that hands the row's path and position to
 * listener.onColorSelected.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import callback.ColorListener;
import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;

public class JoinPreviewAdapter2 extends RecyclerView.Adapter<JoinPreviewAdapter2.JoinPreviewViewHolder> {
    /**
     * Receives the path and position of a tapped row, so it must be assigned before any row is
     * clicked.
     */
    public ColorListener listener;


    /**
     * Stored by reference, not copied. Later changes the caller makes to the list show up, but
     * rows refresh only after a RecyclerView notify call.
     */
    public ArrayList<String> paths;
    public Context context;

    public class JoinPreviewViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cellLayout;
        public SelectableRoundedImageView albumImage;
        public ImageView cancelIcon;
        public LinearLayout albumLayout;
        public CheckBox checkBox;
        public RelativeLayout checkboxLayout;

        public JoinPreviewViewHolder(View view) {
            super(view);
            this.cellLayout = (RelativeLayout) view.findViewById(R.id.celllayout);
            this.albumImage = (SelectableRoundedImageView) view.findViewById(R.id.album_image);
            this.cancelIcon = (ImageView) view.findViewById(R.id.cancel_song);
            this.albumLayout = (LinearLayout) view.findViewById(R.id.album_layout);
            this.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            this.checkboxLayout = (RelativeLayout) view.findViewById(R.id.checkbox_relative);

            RelativeLayout clickLayout = (RelativeLayout) view.findViewById(R.id.click_relative);

                // For every row, the checkbox is disabled and its area hidden, so the cell click
                // is the only interaction left.
                checkBox.setEnabled(false);
                checkboxLayout.setVisibility(View.GONE);
            albumLayout.setVisibility(View.GONE);
            cancelIcon.setVisibility(View.GONE);

        }
    }

    public JoinPreviewAdapter2(Context context, ArrayList<String> list) {
        this.paths = list;
        this.context = context;
    }

    @SuppressLint("RecyclerView")
    public void onBindViewHolder(JoinPreviewViewHolder joinPreviewViewHolder, int i) {
        // Each bind creates a new listener that captures i, so a recycled row reports its current
        // position.
        joinPreviewViewHolder.cellLayout.setOnClickListener(new JoinPreviewClickListener(this, i));
        // The request is built from this row's path and set up option by option before it is
        // given albumImage. SelectableImageAdapter uses the same setup but leaves the error
        // drawable unset.
        com.bumptech.glide.DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(this.context).load(this.paths.get(i));
        // DiskCacheStrategy.NONE keeps nothing on disk, so each bind reads the file at the path
        // again. The placeholder shows while the image loads, and the error drawable shows if
        // loading fails.
        imageRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        imageRequest.error(R.drawable.ic_small_logo);
        imageRequest.placeholder(R.drawable.ic_small_logo);
        imageRequest.into(joinPreviewViewHolder.albumImage);
    }

    public JoinPreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new JoinPreviewViewHolder(DialogLayoutHelper.inflate(viewGroup, R.layout.join_preview_list_item, viewGroup, false));
    }

    /**
     * The row count follows paths.size() and is read on each layout pass.
     */
    public int getItemCount() {
        return this.paths.size();
    }
}
