/*
 * Loads its videos through LoadMediaTask on a worker thread into items. The task's onPostExecute
 * binds a VideoListAdapter2 with this fragment as listener. Tapping a row plays the file, choosing
 * the VIEW intent path or PlayNowActivity by extension. A delete tap opens a confirm dialog; each
 * of its buttons gets a listener built from this fragment and the dialog, and the ok listener also
 * gets the item and position.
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
 * Same as the video list, but it loads AppApplication.splitVideoDir. A null or empty result
 * shows the no-data view.
 */
public class MediaListFragment extends androidx.fragment.app.Fragment implements ItemActionListener {

    public View rootView;
    public RecyclerView recyclerView;
    public RelativeLayout noDataView;
    public VideoListAdapter2 adapter;

    /**
     * Written by the background load and passed to the adapter. The ok listener of the delete
     * dialog receives this fragment together with a row position.
     */
    public ArrayList<VideoItem> items;

    public MediaListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);

        // Initialize Views
        recyclerView = rootView.findViewById(R.id.join_audio_list);
        noDataView = rootView.findViewById(R.id.no_data_relative);

        // Load media
        new LoadMediaTask().execute("");

        return rootView;
    }

    /**
     * Raw AsyncTask with no progress step. doInBackground runs off the main thread, and
     * onPostExecute runs on it once loading ends.
     */
    public class LoadMediaTask extends AsyncTask {

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] params) {

            // The whole list is replaced at once. The returned string is not used, since results
            // travel through the items field.
            items = VideoLoader.loadVideos(getContext(), AppApplication.splitVideoDir);

            return "Executed";
        }

        @Override
        public void onPostExecute(Object o) {

            if (items != null && items.size() != 0) {
                // Setup media list recycler view
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // setHasFixedSize tells RecyclerView that changes to its items do not change the
                // size of the RecyclerView itself.
                recyclerView.setHasFixedSize(true);
                adapter = new VideoListAdapter2(getContext(), items);
                // Row taps and delete requests come back to onItemClick and onDeleteClick below.
                adapter.listener = MediaListFragment.this;
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(VideoItem item, int position) {
        String ext = MediaUtils.getFileExtension(item.path);
        // Only an exact "flv" or "avi" extension takes the VIEW intent path. Any other, for
        // example "mp4" or "AVI", opens PlayNowActivity.
        if (ext.equals("flv") || ext.equals("avi")) {
            Intent i = FileNameUtils.newIntent("android.intent.action.VIEW");
            // The content URI comes from FileProvider under the authority in
            // R.string.file_provider. The read grant lets the receiving app open it.
            Uri outPutPath = FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), new File(item.path));
            i.setDataAndType(outPutPath, "video/*");
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(i);
        } else {
            String mVideoPath = item.path;
            Intent cv = new Intent(getContext(), PlayNowActivity.class);
            // PlayNowActivity gets a "video" source tag and the file path as extras.
            cv.putExtra("from_where", "video");
            cv.putExtra("play_path", mVideoPath);
            startActivity(cv);
        }
    }

    @Override
    public void onDeleteClick(VideoItem item, int position) {
        // Builds the confirm dialog from the permission_alert layout and sets the ok text to the
        // delete string in capitals.
        Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, -1, -2);
        MyTextView ok_text = (MyTextView) dialog.findViewById(R.id.ok_text);
        ok_text.setAllCaps(true);
        ok_text.setText(getResources().getString(R.string.delete));
        MyTextView cancel_text = (MyTextView) dialog.findViewById(R.id.cancel_text);
        // Three listeners are wired. The cancel image and cancel text each get one built from this
        // fragment and the dialog, and ok_text gets one that also carries the item and position.
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new SecondaryDismissListener(this, dialog));
        cancel_text.setVisibility(View.VISIBLE);
        MyTextView message_text = (MyTextView) dialog.findViewById(R.id.message_text);
        // Example: for a title "clip" the message reads the delete_alert text, a space, "clip",
        // then " ?".
        String alert = getResources().getString(R.string.delete_alert) + " " + item.title + " ?";
        message_text.setText(alert);
        cancel_text.setOnClickListener(new ThirdDismissListener(this, dialog));
        // The item and position are fixed when the dialog opens, not when ok is tapped.
        ok_text.setOnClickListener(new SecondaryItemConfirmDeleteListener(this, dialog, item, position));
        dialog.show();
    }

    /**
     * Audio callbacks do nothing here, since rows are VideoItem only.
     */
    @Override
    public void onAudioClick(AudioItem audioItem, int position) {
    }

    @Override
    public void onDelete(AudioItem audioItem, int position) {
    }
}
