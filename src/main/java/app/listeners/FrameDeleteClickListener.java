/*
 * Handles the confirmed deletion of a frame shown in the preview pager. The click closes the
 * dialog and deletes the file through MediaUtils. On success it trims the caller's list, held in
 * static fields of other screens, and then the preview's own list and pager. Because those lists
 * are static, this code changes another screen's data and views while the preview is in front,
 * telling their adapters of the removal.
 */
package app.listeners;

import android.app.Dialog;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ImagePagerAdapter;
import adapter.PathPreviewAdapter;
import app.helper.MediaUtils;
import app.media.browse.FrameGridFragment;
import app.media.browse.FrameListFragment;
import app.media.browse.FrameThumbnailFragment;
import app.media.browse.ImageListFragment;
import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowCreatedAllFrameActivity;

/**
 * Deletes one frame file and removes the entry at the same index from the list of the screen the
 * preview was opened from (its fromWhere). That list must share the order of loadedPaths, since
 * one position is used for it.
 */
public class FrameDeleteClickListener implements View.OnClickListener {
    private final FramePreviewActivity activity;
    private final Dialog dialog;
    /**
     * Index into loadedPaths and into the caller's list. It is fixed when the dialog is built, so
     * it must still point at the same frame when the user confirms.
     */
    private final int position;
    public FrameDeleteClickListener(FramePreviewActivity activity,Dialog dialog,int position) {
        this.activity=activity;
        this.dialog=dialog;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        // The confirm dialog closes first, whether or not the delete then succeeds.
        this.dialog.dismiss();
        FramePreviewActivity activity=this.activity;
        // When deleteFile returns false, no list is touched and the preview keeps showing the
        // frame.
        if (MediaUtils.deleteFile(activity, activity.loadedPaths.get(this.position))) {
            int position=this.position;
            PathPreviewAdapter pathPreviewAdapter=ShowCreatedAllFrameActivity.adapter;
            // Each list is updated in its own try block, only when the preview came from its
            // screen, so a missing or shorter list only logs.
            try {
                // Example: deleting position 2 of five frames leaves four paths.
                // notifyItemRemoved(2) removes the row, and notifyItemRangeChanged(2, 4) rebinds
                // the rows from 2 onward, whose positions shifted down by one.
                if (activity.fromWhere.equals("extract_frame") && ShowCreatedAllFrameActivity.framePaths != null) {
                    ShowCreatedAllFrameActivity.framePaths.remove(position);
                    RecyclerView.Adapter listAdapter = ShowCreatedAllFrameActivity.adapter;
                    if (listAdapter != null) {
                        listAdapter.notifyItemRemoved(position);
                        ShowCreatedAllFrameActivity.adapter.notifyItemRangeChanged(position, ShowCreatedAllFrameActivity.framePaths.size());
                    }
                    // When the last frame is gone, the list layout is hidden and the empty-state
                    // layout is shown instead.
                    if (ShowCreatedAllFrameActivity.framePaths.size() == 0) {
                        ShowCreatedAllFrameActivity.dataLayout.setVisibility(View.GONE);
                        ShowCreatedAllFrameActivity.noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Log.e("error", "error");
            }
            int position2=this.position;
            RecyclerView recyclerView=FrameThumbnailFragment.recyclerView;
            try {
                // Same steps for the video thumbnail fragment, which uses its recyclerView and
                // emptyView for the empty state.
                if (activity.fromWhere.equals("video_thumbnail_fragment") && FrameThumbnailFragment.pathList != null) {
                    FrameThumbnailFragment.pathList.remove(position2);
                    RecyclerView.Adapter listAdapter2 = FrameThumbnailFragment.adapter;
                    if (listAdapter2 != null) {
                        listAdapter2.notifyItemRemoved(position2);
                        FrameThumbnailFragment.adapter.notifyItemRangeChanged(position2, FrameThumbnailFragment.pathList.size());
                    }
                    if (FrameThumbnailFragment.pathList.size() == 0) {
                        FrameThumbnailFragment.recyclerView.setVisibility(View.GONE);
                        FrameThumbnailFragment.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Log.e("error", "error");
            }
            int position3=this.position;
            RecyclerView recyclerView2=ImageListFragment.recyclerView;
            try {
                // Same steps for the stitch image fragment's imagePaths, with noDataView as its
                // empty view.
                if (activity.fromWhere.equals("stitch_image_fragment") && ImageListFragment.imagePaths != null) {
                    ImageListFragment.imagePaths.remove(position3);
                    RecyclerView.Adapter listAdapter3 = ImageListFragment.adapter;
                    if (listAdapter3 != null) {
                        listAdapter3.notifyItemRemoved(position3);
                        ImageListFragment.adapter.notifyItemRangeChanged(position3, ImageListFragment.imagePaths.size());
                    }
                    if (ImageListFragment.imagePaths.size() == 0) {
                        ImageListFragment.recyclerView.setVisibility(View.GONE);
                        ImageListFragment.noDataView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Log.e("error", "error");
            }
            int position4=this.position;
            RecyclerView recyclerView3=FrameListFragment.recyclerView;
            try {
                // Same steps for the image effect fragment's framePaths list.
                if (activity.fromWhere.equals("image_effect_fragment") && FrameListFragment.framePaths != null) {
                    FrameListFragment.framePaths.remove(position4);
                    RecyclerView.Adapter listAdapter4 = FrameListFragment.adapter;
                    if (listAdapter4 != null) {
                        listAdapter4.notifyItemRemoved(position4);
                        FrameListFragment.adapter.notifyItemRangeChanged(position4, FrameListFragment.framePaths.size());
                    }
                    if (FrameListFragment.framePaths.size() == 0) {
                        FrameListFragment.recyclerView.setVisibility(View.GONE);
                        FrameListFragment.noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Log.e("error", "error");
            }
            int position5=this.position;
            RecyclerView recyclerView4=FrameGridFragment.gridView;
            try {
                // Same steps for the panorama fragment, whose adapter field is frameAdapter and
                // whose list view is gridView.
                if (activity.fromWhere.equals("panorama_fragment") && FrameGridFragment.framePaths != null) {
                    FrameGridFragment.framePaths.remove(position5);
                    RecyclerView.Adapter listAdapter5 = FrameGridFragment.frameAdapter;
                    if (listAdapter5 != null) {
                        listAdapter5.notifyItemRemoved(position5);
                        FrameGridFragment.frameAdapter.notifyItemRangeChanged(position5, FrameGridFragment.framePaths.size());
                    }
                    if (FrameGridFragment.framePaths.size() == 0) {
                        FrameGridFragment.gridView.setVisibility(View.GONE);
                        FrameGridFragment.noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Log.e("error", "error");
            }
            // The preview's own list is shortened only after the caller's list, and outside any
            // try block, so an exception from here on is not caught.
            this.activity.loadedPaths.remove(this.position);
            FramePreviewActivity previewActivity=this.activity;
            ImagePagerAdapter pagerAdapter=previewActivity.pagerAdapter;
            // The pager is pointed at the shortened list and told that the data changed.
            pagerAdapter.paths=previewActivity.loadedPaths;
            // Notify the pager and any registered observers that the data changed
            pagerAdapter.notifyDataSetChanged();
            // With no frames left, the preview swaps its data layout for the empty layout, as the
            // other screens do.
            if (this.activity.loadedPaths.size() == 0) {
                this.activity.dataLayout.setVisibility(View.GONE);
                this.activity.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
