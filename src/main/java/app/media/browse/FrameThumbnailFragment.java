/*
 * Shows every entry in AppApplication.videoThumbnailDir as a two-column grid through
 * PathPreviewAdapter, or the empty layout when there are none. onCreateView inflates the layout,
 * binds the views and starts ThumbnailLoadTask: its doInBackground reads the directory on a worker
 * thread, and its onPostExecute, on the main thread, publishes the result into pathList and builds
 * the adapter. The list view, empty layout, adapter and pathList are static, so every instance
 * shares them and each new view replaces them. Item callbacks come back through
 * AudioActionCallback, where onRemoveAudio opens FramePreviewActivity.
 */
package app.media.browse;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import adapter.PathPreviewAdapter;
import ua.AudioActionCallback;
import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import model.AudioItem;
import model.VideoItem;

public class FrameThumbnailFragment extends Fragment implements AudioActionCallback {
    /**
     * Static, so it is shared by all instances and overwritten by whichever instance created its
     * view last.
     */
    public static RecyclerView recyclerView;
    public ArrayList<String> paths;
    public static RelativeLayout emptyView;
    public View rootView;
    public static PathPreviewAdapter adapter;
    /**
     * Reset to an empty list in onCreateView, then replaced by the loaded paths in onPostExecute.
     */
    public static ArrayList<String> pathList;

    public class ThumbnailLoadTask extends AsyncTask {
        public ThumbnailLoadTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            FrameThumbnailFragment frameThumbnailFragment = FrameThumbnailFragment.this;
            // File.listFiles returns null when the directory is missing or cannot be read; the
            // guard below then leaves the list empty. The order of the entries is not guaranteed.
            File[] listFiles = new File(AppApplication.videoThumbnailDir).listFiles();
            ArrayList<String> found = new ArrayList<>();
            if (listFiles != null) {
                for (File file : listFiles) {
                    found.add(file.getAbsolutePath());
                }
            }
            // Once published in onPostExecute, paths is the same list object as the static
            // pathList, not a copy.
            frameThumbnailFragment.paths = found;
            return "Executed";
        }

        @Override
        public void onPostExecute(Object obj) {
            pathList = FrameThumbnailFragment.this.paths;
            // An empty directory takes this branch and shows the empty layout.
            if (FrameThumbnailFragment.this.paths == null || FrameThumbnailFragment.this.paths.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Two columns per row.
                GridLayoutManager layoutManager = new GridLayoutManager(FrameThumbnailFragment.this.getContext(), 2);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);

                adapter = new PathPreviewAdapter(FrameThumbnailFragment.this.getContext(), FrameThumbnailFragment.this.paths);
                // Lets the adapter report item actions back to this fragment.
                adapter.listener = FrameThumbnailFragment.this;
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onRemoveAudio(AudioItem audioItem, int i) {
        // Opens the preview on the whole thumbnail directory, passing index i so the activity can
        // start at that entry.
        Intent intent = new Intent(getContext(), FramePreviewActivity.class);

        intent.putExtra("save_path", AppApplication.videoThumbnailDir);
        intent.putExtra("frome_where", "video_thumbnail_fragment");
        intent.putExtra("position", i);
        startActivity(intent);
    }

    @Override
    public void onRemoveVideo(VideoItem videoItem, int i) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.join_audio_fragment, viewGroup, false);
        recyclerView = this.rootView.findViewById(R.id.join_audio_list);
        emptyView = this.rootView.findViewById(R.id.no_data_relative);
        // Gives pathList a non-null empty value until the load finishes.
        pathList = new ArrayList<>();
        // Returns at once; the grid or the empty layout appears only when onPostExecute runs.
        new ThumbnailLoadTask().execute(new String[]{""});

        return this.rootView;
    }
}
