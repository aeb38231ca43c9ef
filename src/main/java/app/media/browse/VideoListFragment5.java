/*
 * Loads the videos of the convert directory through LoadVideosTask on a worker thread into items,
 * then binds them on the main thread to a VideoListAdapter2 that reports back to this fragment. A
 * row tap plays the file, using the VIEW intent path for "flv" and "avi" and PlayNowActivity
 * otherwise. A delete tap shows a confirm dialog, and its ok listener gets this fragment, the
 * dialog, the item and its position.
 */
package app.media.browse;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import adapter.VideoListAdapter2;
import app.helper.MediaUtils;
import listener.ItemActionListener;
import loader.VideoLoader;
import model.AudioItem;
import model.VideoItem;
import util.FileNameUtils;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/**
 * Lists videos from AppApplication.convertVideoDir and handles the adapter's clicks and deletes. A
 * null or empty result shows the no-data view instead.
 */
public class VideoListFragment5 extends androidx.fragment.app.Fragment implements ItemActionListener {

    public View rootView;
    public RecyclerView recyclerView;
    public RelativeLayout noDataView;
    public VideoListAdapter2 adapter;

    /**
     * Set by the background load and passed to the adapter. The delete dialog's ok listener
     * receives this fragment with a row position.
     */
    public ArrayList<VideoItem> items;

    public VideoListFragment5() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);

        // Initialize Views
        recyclerView = rootView.findViewById(R.id.join_audio_list);
        noDataView = rootView.findViewById(R.id.no_data_relative);

        // Load videos
        new LoadVideosTask().execute("");

        return rootView;
    }

    /**
     * Raw AsyncTask: doInBackground runs on a worker thread, and onPostExecute runs later on the
     * main thread, where touching views is allowed.
     */
    public class LoadVideosTask extends AsyncTask{

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] params) {

            // The loaded list replaces items whole. The returned "Executed" string is not read by
            // onPostExecute.
            items = VideoLoader.loadVideos(getContext(), AppApplication.convertVideoDir);

            return "Executed";
        }

        @Override
        public void onPostExecute(Object o) {

            // Null or zero items both fall to the else branch, which hides the list.
            if (items != null && items.size() != 0) {

                // Setup video list recycler view
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // setHasFixedSize tells RecyclerView that changes to its items do not change the
                // size of the RecyclerView itself.
                recyclerView.setHasFixedSize(true);
                adapter = new VideoListAdapter2(getContext(), items);
                // Row taps and delete requests come back to onItemClick and onDeleteClick below.
                adapter.listener = VideoListFragment5.this;
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Audio callbacks do nothing, since this list holds VideoItem rows only.
     */
    @Override
    public void onAudioClick(AudioItem audioItem, int position) {
    }

    @Override
    public void onDelete(AudioItem audioItem, int position) {
    }

    @Override
    public void onItemClick(VideoItem item, int position) {
        String ext = MediaUtils.getFileExtension(item.path);
        // The extension check is exact. For example, "avi" goes to the VIEW intent path, while
        // "mp4" or "AVI" go to PlayNowActivity.
        if (ext.equals("flv") || ext.equals("avi")) {
            Intent i = FileNameUtils.newIntent("android.intent.action.VIEW");
            // FileProvider gives a content URI for the file under the authority in
            // R.string.file_provider. The read grant lets the receiving app open it.
            Uri outPutPath = FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), new File(item.path));
            i.setDataAndType(outPutPath, "video/*");
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(i);
        } else {
            String mVideoPath = item.path;
            Intent cv = new Intent(getContext(), PlayNowActivity.class);
            // The extras carry a "video" source tag and the file path of the tapped row.
            cv.putExtra("from_where", "video");
            cv.putExtra("play_path", mVideoPath);
            startActivity(cv);
        }
    }

    @Override
    public void onDeleteClick(VideoItem item, int position) {
        // Builds a confirm dialog from the permission_alert layout, with the ok text set to the
        // delete string in capitals.
        Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, -1, -2);
        MyTextView ok_text = (MyTextView) dialog.findViewById(R.id.ok_text);
        ok_text.setAllCaps(true);
        ok_text.setText(getResources().getString(R.string.delete));
        MyTextView cancel_text = (MyTextView) dialog.findViewById(R.id.cancel_text);
        // The cancel image and cancel text each get a listener built from this fragment and the
        // dialog. Only ok_text's listener carries the item and position.
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new PrimaryDismissListener(this, dialog));
        cancel_text.setVisibility(View.VISIBLE);
        MyTextView message_text = (MyTextView) dialog.findViewById(R.id.message_text);
        // Example: for a title "trip" the message is the delete_alert text, a space, "trip", then
        // " ?".
        String alert = getResources().getString(R.string.delete_alert) + " " + item.title + " ?";
        message_text.setText(alert);
        cancel_text.setOnClickListener(new DialogDismissListener(this, dialog));
        // The item and position are captured when the dialog opens, not when ok is tapped.
        ok_text.setOnClickListener(new ItemConfirmDeleteListener(this, dialog, item, position));
        dialog.show();
    }

}
