/*
 * onCreateView starts VideoLoadTask, which fills videos through VideoLoader on a worker thread.
 * Its onPostExecute then shows either the empty layout or a vertical VideoListAdapter2 whose taps
 * come back through ItemActionListener. onDeleteClick wires VideoListDeleteListener, which reads
 * and changes this fragment's public videos, adapter, recyclerView and emptyView fields directly.
 * Those fields therefore have to stay reachable and already set once a delete is possible.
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
import app.helper.MediaUtils;
import listener.ItemActionListener;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import loader.VideoLoader;
import model.AudioItem;
import model.VideoItem;
import util.FileNameUtils;

/**
 * Lists videos from AppApplication.cutVideoDir, plays one on tap and deletes one after a confirm
 * dialog.
 */
public class VideoListFragment7 extends Fragment implements ItemActionListener {
    /**
     * Null until a load that found videos has finished; VideoListDeleteListener calls into it
     * after a delete.
     */
    public VideoListAdapter2 adapter;
    public RecyclerView recyclerView;
    public View rootView;
    public RelativeLayout emptyView;
    /**
     * Shared with VideoListDeleteListener, which removes entries from it by position.
     */
    public ArrayList<VideoItem> videos;

    public class VideoLoadTask extends AsyncTask {
        public VideoLoadTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            VideoListFragment7 videoListFragment = VideoListFragment7.this;
            // Runs off the main thread; the fields are only read on the main thread later, in
            // onPostExecute.
            videoListFragment.videos = VideoLoader.loadVideos(videoListFragment.getContext(), AppApplication.cutVideoDir);
            return "Executed";
        }

        @Override
        public void onPostExecute(Object obj) {
            // A null result and an empty result both end in the empty layout.
            if (VideoListFragment7.this.videos == null) {
                VideoListFragment7.this.recyclerView.setVisibility(View.GONE);
                VideoListFragment7.this.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            if (VideoListFragment7.this.videos.size() == 0) {
                VideoListFragment7.this.recyclerView.setVisibility(View.GONE);
                VideoListFragment7.this.emptyView.setVisibility(View.VISIBLE);
                return;
            }

            VideoListFragment7.this.recyclerView.setLayoutManager(new LinearLayoutManager(VideoListFragment7.this.getContext()));
            VideoListFragment7.this.recyclerView.setHasFixedSize(true);

            // The adapter gets the same list object that the delete listener later shortens, so
            // removals show up without reloading.
            VideoListFragment7.this.adapter = new VideoListAdapter2(VideoListFragment7.this.getContext(), VideoListFragment7.this.videos);

            // Sends item taps and delete requests to onItemClick and onDeleteClick below.
            VideoListFragment7.this.adapter.listener = VideoListFragment7.this;
            VideoListFragment7.this.recyclerView.setAdapter(VideoListFragment7.this.adapter);

        }
    }

    /**
     * The audio callbacks of ItemActionListener do nothing on this video list.
     */
    @Override
    public void onAudioClick(AudioItem audioItem, int i) {
    }

    @Override
    public void onDelete(AudioItem audioItem, int i) {
    }

    @Override
    public void onItemClick(VideoItem videoItem, int i) {
        String fileExtension = MediaUtils.getFileExtension(videoItem.path);

        // flv and avi files go to an external viewer, everything else to the built-in player
        if (!fileExtension.equals("flv") && !fileExtension.equals("avi")) {
            Intent intent = new Intent(getContext(), PlayNowActivity.class);
            intent.putExtra("from_where", "video");
            // The built-in player takes the file path from the "play_path" extra.
            intent.putExtra("play_path", videoItem.path);
            startActivity(intent);
            return;
        }

        Intent viewIntent = FileNameUtils.newIntent("android.intent.action.VIEW");
        // FileProvider.getUriForFile needs an authority matching a provider the app declares, and
        // the file must be in its configured paths, or it throws IllegalArgumentException.
        viewIntent.setDataAndType(FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), new File(videoItem.path)), "video/*");
        // Lets the receiving app read the content URI.
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(viewIntent);
    }

    @Override
    public void onDeleteClick(VideoItem videoItem, int position) {
        Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, -1, -2);
        MyTextView ok = (MyTextView) dialog.findViewById(R.id.ok_text);
        // The alert layout's OK button is relabelled as the delete action.
        ok.setAllCaps(true);
        ok.setText(getResources().getString(R.string.delete));
        MyTextView myTextView = (MyTextView) dialog.findViewById(R.id.cancel_text);
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new VideoListCancelListener(this, dialog));
        myTextView.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(new StringBuffer().append(getResources().getString(R.string.delete_alert)).append(" ").append(videoItem.title).append(" ?").toString());
        myTextView.setOnClickListener(new VideoListCloseListener(this, dialog));
        // The delete listener gets the item and position captured now, when the dialog is built.
        ok.setOnClickListener(new VideoListDeleteListener(this, dialog, videoItem, position));
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.join_audio_fragment, viewGroup, false);
        this.recyclerView = this.rootView.findViewById(R.id.join_audio_list);
        this.emptyView = this.rootView.findViewById(R.id.no_data_relative);
        // Returns before loading ends; the list or the empty layout appears once onPostExecute
        // runs.
        new VideoLoadTask().execute(new String[]{""});

        return this.rootView;
    }
}
