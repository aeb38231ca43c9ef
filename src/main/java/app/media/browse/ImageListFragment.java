/*
 * Lists the image files of the stitch directory in a two-column grid. onCreateView stores its
 * views in static fields and starts LoadImagesTask, which scans the directory on a worker thread
 * and publishes the paths on the main thread. It hands them to a PathPreviewAdapter, or shows the
 * no-data view when none are found. The adapter reports taps through the AudioActionCallback
 * methods, and onRemoveAudio answers them with the tapped index.
 */
package app.media.browse;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import adapter.PathPreviewAdapter;
import ua.AudioActionCallback;
import model.AudioItem;
import model.VideoItem;
import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

/**
 * Shows the files in AppApplication.stitchImageDir in a grid. Tapping one opens
 * FramePreviewActivity at that index.
 */
public class ImageListFragment extends androidx.fragment.app.Fragment implements AudioActionCallback {

    /**
     * These four fields are static, so every instance shares them. The most recently created view
     * and the last finished task decide their values.
     */
    public static ArrayList<String> imagePaths;
    public static RecyclerView recyclerView;
    public static RelativeLayout noDataView;
    public static PathPreviewAdapter adapter;
    public View rootView;
    public ArrayList<String> paths;

    public ImageListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.join_audio_fragment, container,
                false);

        recyclerView = (RecyclerView) rootView
                .findViewById(R.id.join_audio_list);
        noDataView = (RelativeLayout) rootView.findViewById(R.id.no_data_relative);

        // Reset to an empty list, so readers see no stale paths from an earlier load while the
        // scan runs.
        imagePaths = new ArrayList<String>();
        new ImageListFragment.LoadImagesTask().execute("");

        return rootView;
    }

    public class LoadImagesTask extends AsyncTask {

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] params) {
            int i;
            File file = new File(AppApplication.stitchImageDir);

            // listFiles returns null when the path is not a readable directory. The null check
            // then leaves the result list empty.
            File[] list = file.listFiles();
            ArrayList<String> found = new ArrayList<String>();

            if (list != null) {
                for (i = 0; i < list.length; i++) {
                    // Only plain files are kept, so subfolders are skipped, and a .nomedia marker
                    // is dropped in any letter case.
                    if (list[i].isFile()) {
                        if (!list[i].getName().equalsIgnoreCase(".nomedia")) {
                            // Paths keep the listFiles order, which java.io.File does not specify.
                            // The position sent on a tap indexes this order.
                            found.add(list[i].getAbsolutePath());
                        }
                    }
                }
            }
            // Both names refer to one list once onPostExecute publishes it.
            paths = found;

            return "Executed";
        }

        @Override
        public void onPostExecute(Object o) {
            // Publishes the scan result on the main thread, replacing the empty list set in
            // onCreateView.
            imagePaths = paths;

            if (paths == null || paths.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            } else {
                // Two columns; cells follow the order of paths.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerView.setHasFixedSize(true);
                adapter = new PathPreviewAdapter(getContext(), paths);
                // Taps in the grid call back into this fragment's AudioActionCallback methods.
                adapter.listener = ImageListFragment.this;
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onRemoveAudio(AudioItem audioItem, int position) {
        // Taps from the adapter arrive here, and position is the tapped cell's index into paths.
        Intent cv = new Intent(getContext(), FramePreviewActivity.class);
        cv.putExtra("save_path", AppApplication.stitchImageDir);
        // The extras carry the scanned directory, a source tag and the tapped index, so the
        // receiver can find the same file in that directory.
        cv.putExtra("frome_where", "stitch_image_fragment");
        cv.putExtra("position", position);
        startActivity(cv);
    }

    /**
     * Video callbacks do nothing here, since this list holds image paths only.
     */
    @Override
    public void onRemoveVideo(VideoItem item, int position) {
    }
}
