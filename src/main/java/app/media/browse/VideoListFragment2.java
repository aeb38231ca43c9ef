/*
 * Lists the videos loaded from the app's combine-video folder, plays a tapped video and deletes
 * one after confirmation. onCreateView inflates the layout and starts LoadVideosTask, which fills
 * videoItems off the main thread and then either shows the empty layout or installs a
 * VideoListAdapter2 that calls back into this fragment through ItemActionListener. A delete tap
 * opens a dialog whose OK button runs VideoDeleteListener, which edits videoItems, videoAdapter,
 * recyclerView and noDataLayout directly. Those public fields are set only by onCreateView and the
 * finished load, so a delete can only work after both have run.
 */
package app.media.browse;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import adapter.VideoListAdapter2;
import util.FileNameUtils;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import listener.ItemActionListener;
import loader.VideoLoader;
import model.AudioItem;
import model.VideoItem;
import app.helper.MediaUtils;

public class VideoListFragment2 extends Fragment implements ItemActionListener {
    public RelativeLayout noDataLayout;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Null until the load finishes; replaced by each load and shrunk in place by
     * VideoDeleteListener.
     */
    public ArrayList<VideoItem> videoItems;
    public VideoListAdapter2 videoAdapter;

    public class LoadVideosTask extends AsyncTask<String, Void, Object> {
        @Override // android.os.AsyncTask
        public void onPreExecute() {
        }

        public LoadVideosTask() {
        }

        @Override // android.os.AsyncTask
        public Object doInBackground(String[] params) {
            // Runs on a worker thread, so it only stores the list and leaves the views to
            // onPostExecute.
            VideoListFragment2.this.videoItems = VideoLoader.loadVideos(VideoListFragment2.this.getContext(), AppApplication.combineVideoDir);
            return "Executed";
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Object result) {
            // A null or empty result skips creating the adapter, so videoAdapter stays null and
            // only the empty layout is visible.
            if (VideoListFragment2.this.videoItems == null || VideoListFragment2.this.videoItems.size() == 0) {
                VideoListFragment2.this.recyclerView.setVisibility(View.GONE);
                VideoListFragment2.this.noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            VideoListFragment2.this.recyclerView.setLayoutManager(new LinearLayoutManager(VideoListFragment2.this.getContext()));
            VideoListFragment2.this.recyclerView.setHasFixedSize(true);
            VideoListFragment2.this.videoAdapter = new VideoListAdapter2(VideoListFragment2.this.getContext(), VideoListFragment2.this.videoItems);
            // Lets the adapter report row and delete taps back to this fragment.
            VideoListFragment2.this.videoAdapter.listener = VideoListFragment2.this;
            VideoListFragment2.this.recyclerView.setAdapter(VideoListFragment2.this.videoAdapter);
        }
    }

    @Override // androidx.fragment.app.m
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.join_audio_list);
        this.noDataLayout = (RelativeLayout) this.rootView.findViewById(R.id.no_data_relative);
        // Started on every view creation, so a recreated view reloads the folder.
        new LoadVideosTask().execute(new String[]{""});
        return this.rootView;
    }

    @Override // listener.ItemActionListener
    public void onItemClick(VideoItem item, int position) {
        String extension = MediaUtils.getFileExtension(item.path);
        if (extension.equals("flv") || extension.equals("avi")) {
            Intent intent = FileNameUtils.newIntent("android.intent.action.VIEW");
            intent.setDataAndType(FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), new File(item.path)), "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            return;
        }
        // Any other extension opens in PlayNowActivity tagged "video"; for example a path whose
        // extension comes back as mp4 goes here.
        Intent intent = new Intent(getContext(), PlayNowActivity.class);
        intent.putExtra("from_where", "video");
        intent.putExtra("play_path", item.path);
        startActivity(intent);
    }

    @Override // listener.ItemActionListener
    public void onDeleteClick(final VideoItem item, final int position) {
        // The confirm dialog reuses the permission-alert layout with its OK text relabelled as
        // delete, the cancel text shown and the video title in the message.
        final Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, -1, -2);
        MyTextView yes = (MyTextView) dialog.findViewById(R.id.ok_text);
        yes.setAllCaps(true);
        yes.setText(getResources().getString(R.string.delete));
        MyTextView no = (MyTextView) dialog.findViewById(R.id.cancel_text);
        // The close image and the cancel text each get a listener built with this dialog, apart
        // from the confirm path.
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new VideoList2DismissListener(this, dialog));
        no.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(getResources().getString(R.string.delete_alert) + " " + item.title + " ?");
        no.setOnClickListener(new VideoDismissListener(this, dialog));
        // VideoDeleteListener gets both the item and its index as they are now; it deletes by the
        // item's path and removes the row by the index.
        yes.setOnClickListener(new VideoDeleteListener(this, dialog, item, position));
        dialog.show();
    }

    @Override // listener.ItemActionListener
    public void onAudioClick(AudioItem item, int position) {
    }

    @Override // listener.ItemActionListener
    public void onDelete(AudioItem item, int position) {
    }
}
