/*
 * Shows the files found in the app's panorama folder in a two-column grid and opens a preview when
 * one is tapped. onCreateView inflates the layout, stores the grid and empty views in static
 * fields, clears framePaths and starts LoadFramesTask. That task scans the folder off the main
 * thread, then either shows the empty layout or installs a PathPreviewAdapter that calls back into
 * this fragment. Because the views, adapter and path list are static, every instance of this
 * fragment shares them, and the latest onCreateView or finished load overwrites what an earlier
 * one set.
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
import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import ua.AudioActionCallback;
import model.AudioItem;
import model.VideoItem;

public class FrameGridFragment extends Fragment implements AudioActionCallback {
    public static PathPreviewAdapter frameAdapter;
    /**
     * Empty from view creation until the scan finishes, so code reading it in between sees no
     * paths.
     */
    public static ArrayList<String> framePaths;
    public static RecyclerView gridView;
    public static RelativeLayout noDataLayout;
    /**
     * Written by the background scan and read on the main thread in onPostExecute.
     */
    public ArrayList<String> frameList;
    public View rootView;

    public class LoadFramesTask extends AsyncTask<String, Void, Object> {
        @Override // android.os.AsyncTask
        public void onPreExecute() {
        }

        public LoadFramesTask() {
        }

        @Override // android.os.AsyncTask
        public Object doInBackground(String[] params) {
            // Collect every file in the panorama folder except the .nomedia marker
            File[] files = new File(AppApplication.panoramaDir).listFiles();
            ArrayList<String> paths = new ArrayList<>();
            // listFiles returns null when the folder is missing or cannot be read; the list then
            // stays empty and the empty layout shows.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // Subfolders are skipped, and the .nomedia name is matched without regard to
                    // case.
                    if (files[i].isFile() && !files[i].getName().equalsIgnoreCase(".nomedia")) {
                        paths.add(files[i].getAbsolutePath());
                    }
                }
            }
            // Once published in onPostExecute, frameList and framePaths point to the same list, not to a copy.
            FrameGridFragment.this.frameList = paths;
            return "Executed";
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Object result) {
            FrameGridFragment.framePaths = FrameGridFragment.this.frameList;
            // The scan always yields a list, so in practice this branch covers a folder holding no
            // plain files other than .nomedia.
            if (FrameGridFragment.this.frameList == null || FrameGridFragment.this.frameList.size() == 0) {
                FrameGridFragment.gridView.setVisibility(View.GONE);
                FrameGridFragment.noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            // Two columns per row; setHasFixedSize tells the RecyclerView its own size does not
            // change with the adapter contents.
            FrameGridFragment.gridView.setLayoutManager(new GridLayoutManager(FrameGridFragment.this.getContext(), 2));
            FrameGridFragment.gridView.setHasFixedSize(true);
            FrameGridFragment.frameAdapter = new PathPreviewAdapter(FrameGridFragment.this.getContext(), FrameGridFragment.this.frameList);
            FrameGridFragment.frameAdapter.listener = FrameGridFragment.this;
            FrameGridFragment.gridView.setAdapter(FrameGridFragment.frameAdapter);
        }
    }

    @Override // androidx.fragment.app.m
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        FrameGridFragment.gridView = (RecyclerView) this.rootView.findViewById(R.id.join_audio_list);
        FrameGridFragment.noDataLayout = (RelativeLayout) this.rootView.findViewById(R.id.no_data_relative);
        // Cleared before the load starts so the previous scan's list is not visible while the new
        // scan runs.
        FrameGridFragment.framePaths = new ArrayList<>();
        new LoadFramesTask().execute(new String[]{""});
        return this.rootView;
    }

    @Override // listener.AudioActionCallback
    public void onRemoveVideo(VideoItem item, int position) {
    }

    @Override // listener.AudioActionCallback
    public void onRemoveAudio(AudioItem item, int position) {
        // A tap reported through onRemoveAudio opens FramePreviewActivity with the panorama
        // folder, a source tag and the tapped index; the item argument is not passed on.
        Intent intent = new Intent(getContext(), FramePreviewActivity.class);
        intent.putExtra("save_path", AppApplication.panoramaDir);
        intent.putExtra("frome_where", "panorama_fragment");
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
