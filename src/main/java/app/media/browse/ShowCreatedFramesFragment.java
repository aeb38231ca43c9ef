/*
 * Lists the non-empty subfolders of AppApplication.extractFrameDir and opens one in
 * ShowCreatedAllFrameActivity when it is chosen. onCreateView starts FolderLoadTask, which scans
 * the directory on a worker thread into folders, deleting empty subfolders on the way. Its
 * onPostExecute then shows either the empty layout or a vertical FolderListAdapter that reports
 * back through FolderItemListener. The delete and share callbacks do nothing, so choosing a folder
 * is the only action handled here.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import adapter.FolderListAdapter;
import callback.FolderItemListener;
import jp.gartenia.android.video_editor_pro.Activity.ShowCreatedAllFrameActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import model.FolderItem;

public class ShowCreatedFramesFragment extends Fragment implements FolderItemListener {
    public RecyclerView recyclerView;
    public View rootView;
    public RelativeLayout emptyView;
    /**
     * Set by doInBackground, which always stores a list here, empty when nothing qualifies.
     */
    public ArrayList<FolderItem> folders;

    public class FolderLoadTask extends AsyncTask {
        public FolderLoadTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            ShowCreatedFramesFragment showCreatedFramesFragment = ShowCreatedFramesFragment.this;
            ArrayList<FolderItem> arrayList = new ArrayList<>();
            // listFiles is null when the directory is missing or unreadable; then no folders are
            // added.
            File[] listFiles = new File(AppApplication.extractFrameDir).listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    // Plain files at this level are skipped, and only directories are considered.
                    if (listFiles[i].isDirectory()) {
                        // For example, subfolders a holding three files and b holding none, plus a
                        // file c.jpg, give a list with a alone; b is deleted and c.jpg is ignored.
                        if (listFiles[i].list().length != 0) {
                            FolderItem folderItem = new FolderItem();
                            folderItem.name = listFiles[i].getName();
                            folderItem.path = listFiles[i].getAbsolutePath();
                            arrayList.add(folderItem);
                        } else {
                            // empty frame folders are removed
                            listFiles[i].delete();
                        }
                    }
                }
            }
            // Assigned after the loop, so the main thread sees the finished list.
            showCreatedFramesFragment.folders = arrayList;
            return "Executed";
        }

        @Override
        public void onPostExecute(Object obj) {
            if (ShowCreatedFramesFragment.this.folders == null) {
                ShowCreatedFramesFragment.this.recyclerView.setVisibility(View.GONE);
                ShowCreatedFramesFragment.this.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            if (ShowCreatedFramesFragment.this.folders.size() == 0) {
                ShowCreatedFramesFragment.this.recyclerView.setVisibility(View.GONE);
                ShowCreatedFramesFragment.this.emptyView.setVisibility(View.VISIBLE);
                return;
            }

            // A vertical list, one folder per row.
            ShowCreatedFramesFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(ShowCreatedFramesFragment.this.getContext()));
            ShowCreatedFramesFragment.this.recyclerView.setHasFixedSize(true);

            // The fixed "extract_frame" string is handed to the adapter along with the folders.
            FolderListAdapter adapter = new FolderListAdapter(ShowCreatedFramesFragment.this.getContext(), ShowCreatedFramesFragment.this.folders, "extract_frame");

            // Folder selections from the adapter come back through onFolderSelected.
            adapter.callback = ShowCreatedFramesFragment.this;

            ShowCreatedFramesFragment.this.recyclerView.setAdapter(adapter);

        }
    }

    @Override
    public void onFolderDelete(FolderItem folderItem, int i) {
    }

    @Override
    public void onFolderSelected(String str) {
        // A null path opens nothing.
        if (str != null) {
            Intent intent = new Intent(getContext(), ShowCreatedAllFrameActivity.class);
            // The chosen folder path reaches the activity as the "save_path" extra.
            intent.putExtra("save_path", str);
            startActivity(intent);
        }
    }

    @Override
    public void onFolderShare(FolderItem folderItem, int i) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.join_audio_fragment, viewGroup, false);
        this.recyclerView = this.rootView.findViewById(R.id.join_audio_list);
        this.emptyView = this.rootView.findViewById(R.id.no_data_relative);
        // The view is returned before loading finishes; onPostExecute fills it in later.
        new FolderLoadTask().execute(new String[]{""});

        return this.rootView;
    }
}
