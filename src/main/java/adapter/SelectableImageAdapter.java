/*
 * Shows a grid of image paths, each with a checkbox that reflects selection but cannot be toggled
 * directly. Selection is kept in two places: checkedStates maps row position to checked, and
 * selectedPaths holds the selected paths. The two toggle listeners attached at bind update both of
 * these and the checkbox, and the limit check counts checkedStates through getCheckedItems.
 * updateData swaps in new paths and states and redraws every row.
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
import java.util.HashMap;
import java.util.Map;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;

public class SelectableImageAdapter extends RecyclerView.Adapter<SelectableImageAdapter.ImageViewHolder> {


    public ArrayList<String> paths;
    /**
     * Toggled by path rather than by position; updateData does not clear it.
     */
    public ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Supplied by the caller and held by reference. Bind reads checkedStates.get(i), so the map
     * needs an entry for each row index.
     */
    public HashMap<Integer, Boolean> checkedStates;

    public Context context;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cellLayout;
        public SelectableRoundedImageView albumImage;
        public ImageView cancelIcon;
        public LinearLayout albumLayout;
        public CheckBox checkBox;
        public RelativeLayout checkboxLayout;

        public RelativeLayout clickLayout;

        public ImageViewHolder(View view) {
            super(view);
            this.cellLayout = (RelativeLayout) view.findViewById(R.id.celllayout);
            this.albumImage = (SelectableRoundedImageView) view.findViewById(R.id.album_image);
            this.cancelIcon = (ImageView) view.findViewById(R.id.cancel_song);
            this.albumLayout = (LinearLayout) view.findViewById(R.id.album_layout);
            this.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            this.checkboxLayout = (RelativeLayout) view.findViewById(R.id.checkbox_relative);

            clickLayout = (RelativeLayout) view.findViewById(R.id.click_relative);
            // Disabled so that taps reach only the two click listeners; the checkbox only displays
            // state.
            checkBox.setEnabled(false);
            checkboxLayout.setVisibility(View.VISIBLE);
            albumLayout.setVisibility(View.GONE);
            cancelIcon.setVisibility(View.GONE);
        }
    }

    public SelectableImageAdapter(Context context, ArrayList<String> list, HashMap<Integer, Boolean> checkedStates) {
        this.paths = list;
        this.context = context;
        this.checkedStates = checkedStates;
    }

    public void onBindViewHolder(ImageViewHolder holder, int i) {
        com.bumptech.glide.DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(this.context).load(this.paths.get(i));
        imageRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        imageRequest.placeholder(R.drawable.ic_small_logo);
        imageRequest.into(holder.albumImage);

        // Unregister listener before setting checked state
        holder.checkBox.setOnCheckedChangeListener(null);

        // Both areas get the same toggle logic with this holder and position, so a tap on either
        // one updates the same row.
        holder.cellLayout.setOnClickListener(new ImageToggleClickListener(this, holder, i));
        holder.clickLayout.setOnClickListener(new CellToggleClickListener(this, holder, i));

        // Restores the checkbox from checkedStates on every bind, so a recycled holder shows this
        // row's state rather than the previous one's.
        holder.checkBox.setChecked(checkedStates.get(i));
    }

    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(DialogLayoutHelper.inflate(viewGroup, R.layout.join_preview_list_item, viewGroup, false));
    }

    public int getItemCount() {
        return this.paths.size();
    }

    /**
     * Adds the path if it is absent and removes its first match if present. As long as only this
     * method adds to the list, each path appears at most once.
     */
    public void toggleSelection(String item) {
        if (selectedPaths.contains(item)) {
            selectedPaths.remove(item);
        } else {
            selectedPaths.add(item);
        }
    }

    /**
     * Builds a new list on each call from the entries whose value is true, mapping keys back
     * through paths. Example: the states {0:true, 2:false, 3:true} give paths 0 and 3. The order
     * follows HashMap iteration, not row order.
     */
    public ArrayList<String> getCheckedItems() {
        ArrayList<String> selectedItems = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                selectedItems.add(paths.get(entry.getKey()));
            }
        }
        return selectedItems;
    }

    // Update data method
    public void updateData(ArrayList<String> newPaths, HashMap<Integer, Boolean> newCheckedStates) {
        // Keys in newCheckedStates are read as indices into newPaths. notifyDataSetChanged rebinds
        // every row because no finer change information is kept.
        this.paths = newPaths;
        this.checkedStates = newCheckedStates;
        notifyDataSetChanged();
    }
}
