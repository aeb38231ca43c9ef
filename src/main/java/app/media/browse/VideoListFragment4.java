/*
 * Lists videos from the application's mirror-video directory and lets the user play or delete
 * them. onCreateView starts LoadVideoTask, which fills items on a worker thread and then builds a
 * VideoListAdapter2 with this fragment as its listener, or shows the no-data layout. onItemClick
 * opens FLV and AVI files in an outside app and all other videos in PlayNowActivity. onDeleteClick
 * opens a confirmation dialog whose VideoConfirmDeleteListener edits the public items, adapter,
 * recyclerView and noDataLayout fields directly.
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
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import adapter.VideoListAdapter2;
import listener.ItemActionListener;
import loader.VideoLoader;
import model.AudioItem;
import model.VideoItem;
import util.FileNameUtils;

public class VideoListFragment4 extends androidx.fragment.app.Fragment implements ItemActionListener {
    public RecyclerView recyclerView;
    public RelativeLayout noDataLayout;
    /**
     * Filled on the worker thread; VideoConfirmDeleteListener removes entries by position after a
     * successful delete.
     */
    public ArrayList<VideoItem> items;
    /**
     * Created only when videos were found; otherwise it stays null.
     */
    public VideoListAdapter2 adapter;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.join_audio_list);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_relative);
        // The views found above must be set before this call because onPostExecute uses them.
        new LoadVideoTask().execute("");


        return rootView;
    }

    @Override
    public void onItemClick(VideoItem videoItem, int position) {
        String path = videoItem.path;
        String extension = MediaUtils.getFileExtension(path);
        // FLV and AVI files are handed to an external player
        if (extension.equals("flv") || extension.equals("avi")) {
            Intent mediaSelectionIntent = FileNameUtils.newIntent("android.intent.action.VIEW");
            mediaSelectionIntent.setDataAndType(FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), new File(videoItem.path)), "video/*");
            // Without this flag the receiving app could not read the file behind the content URI.
            mediaSelectionIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(mediaSelectionIntent);
        } else {
            // Every other extension plays in PlayNowActivity with from_where set to "video" and
            // play_path set to the file.
            Intent intent = new Intent(getContext(), PlayNowActivity.class);
            intent.putExtra("from_where", "video");
            intent.putExtra("play_path", path);
            startActivity(intent);
        }
    }

    @Override
    public void onDeleteClick(VideoItem item, final int position) {
        // A new dialog is built for each request, so its listeners hold the item and position
        // tapped this time.
        final Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, -1, -2);
        final TextView ok_t = (MyTextView) dialog.findViewById(R.id.ok_text);
        ok_t.setAllCaps(true);
        ok_t.setText(getResources().getString(R.string.delete));
        final TextView cancel_t = (MyTextView) dialog.findViewById(R.id.cancel_text);
        View cancel_i = dialog.findViewById(R.id.cancel_image);
        // The cancel image and the cancel text each get a listener that only dismisses this
        // dialog.
        cancel_i.setOnClickListener(new VideoCancelImageListener(this, dialog));
        cancel_t.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(getResources().getString(R.string.delete_alert) + " " + item.title + " ?");
        cancel_t.setOnClickListener(new VideoCancelTextListener(this, dialog));
        // The listener gets both the item, to find the file by path, and the position, to remove
        // the row.
        ok_t.setOnClickListener(new VideoConfirmDeleteListener(this, dialog, item, position));
        dialog.show();
    }

    /**
     * The audio callbacks of ItemActionListener have empty bodies here, because this list holds
     * only video items.
     */
    @Override
    public void onAudioClick(AudioItem audioItem, int position) {

    }

    @Override
    public void onDelete(AudioItem audioItem, int position) {

    }

    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread between them.
     */
    private class LoadVideoTask extends AsyncTask<String, String, String> {
        public void onPreExecute() {
        }

        public String doInBackground(String... strings) {
            // Replaces items as a whole with whatever VideoLoader finds in
            // AppApplication.mirrorVideoDir.
            items = VideoLoader.loadVideos(getContext(),AppApplication.mirrorVideoDir);
            return "Executed";
        }

        public void onPostExecute(String string) {
            final ArrayList<VideoItem> arrayList = items;
            // Example: a null result or zero videos skips adapter setup and falls through to hide
            // the list and show noDataLayout.
            if (arrayList != null && arrayList.size() != 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setHasFixedSize(true);
                adapter = new VideoListAdapter2(getContext(), items);
                // Hands this fragment to the adapter as its listener; onItemClick and
                // onDeleteClick above are the fragment's handlers.
                adapter.listener = VideoListFragment4.this;
                recyclerView.setAdapter(adapter);
                return;
            }

            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
