/*
 * Presents the videos under AppApplication.joinVideoDir and lets the user play or delete them.
 * onCreateView starts LoadVideosTask3, which fills videoItems on a worker thread and then attaches
 * a VideoListAdapter2 or reveals emptyView. Through ItemActionListener, onItemClick opens an
 * external or in-app player by extension. onDeleteClick shows a confirmation dialog whose OK tap
 * goes to DeleteVideoListener2. That listener edits videoItems, videoAdapter and both views
 * directly, which is why they are public.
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

public class VideoListFragment3 extends Fragment implements ItemActionListener {
    public View rootView;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    /**
     * Null unless onPostExecute saw a non-empty list, the only branch that creates it.
     */
    public VideoListAdapter2 videoAdapter;
    public ArrayList<VideoItem> videoItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.join_audio_list);
        emptyView = rootView.findViewById(R.id.no_data_relative);
        // Each created view starts a new load, whose result replaces videoItems.
        new LoadVideosTask3().execute("");
        return rootView;
    }

    @Override
    public void onItemClick(VideoItem video, int position) {
        // Case-sensitive: "flv" and "avi" open in another app via a content URI, and every other
        // extension, say "mp4", opens PlayNowActivity with from_where "video".
        final String extension = MediaUtils.getFileExtension(video.path);
            // FLV and AVI go to an external player; other formats play in-app
            if (extension.equals("flv") || extension.equals("avi")) {
                final Intent intent = FileNameUtils.newIntent("android.intent.action.VIEW");
                // getUriForFile throws IllegalArgumentException when the path is not covered by
                // the provider's configured paths.
                intent.setDataAndType(FileProvider.getUriForFile(getContext(),
                        getString(R.string.file_provider), new File(video.path)), "video/*");
                // The handling app needs this read grant to open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                String str = video.path;
                Intent intent = new Intent(getContext(), PlayNowActivity.class);
                intent.putExtra("from_where", "video");
                intent.putExtra("play_path", str);
                startActivity(intent);
                return;
            }
        }


    @Override
    public void onAudioClick(AudioItem song, int position) {

    }

    @Override
    public void onDeleteClick(final VideoItem video, final int position) {
        final Dialog dia = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dia,
                R.layout.permission_alert, false, -1, -2);
        final MyTextView ok_text = dia.findViewById(R.id.ok_text);
        ok_text.setAllCaps(true);
        ok_text.setText(getResources().getString(R.string.delete));
        final MyTextView cancel_text = dia.findViewById(R.id.cancel_text);
        // The close image and the cancel text each get a listener; the cancel one,
        // DismissListener2, only dismisses the dialog.
        dia.findViewById(R.id.cancel_image).setOnClickListener(new PanelDismissListener(this, dia));
        cancel_text.setVisibility(View.VISIBLE);
        MyTextView alert_text = dia.findViewById(R.id.message_text);
        // With a title "clip" the prompt is the delete_alert text plus " clip ?".
        alert_text.setText(getResources().getString(R.string.delete_alert) + " " + video.title + " ?");
        cancel_text.setOnClickListener(new DismissListener2(this, dia));
        // DeleteVideoListener2 deletes by video's path but removes the list entry at position, so
        // position must still match video when OK is tapped.
        ok_text.setOnClickListener(new DeleteVideoListener2(this, dia, video, position));
        dia.show();
    }

    @Override
    public void onDelete(final AudioItem song, final int position) {

    }


    public class LoadVideosTask3 extends AsyncTask {
        private LoadVideosTask3() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object[] strings) {
            // Stored in the shared field; onPostExecute reads it on the main thread once this
            // returns.
            videoItems = VideoLoader.loadVideos(getContext(), AppApplication.joinVideoDir);
            return "Executed";
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null list and an empty list both hide the RecyclerView and show emptyView.
            if (videoItems == null) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else if (videoItems.size() != 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setHasFixedSize(true);
                videoAdapter = new VideoListAdapter2(getContext(), videoItems);
                videoAdapter.listener = VideoListFragment3.this;
                recyclerView.setAdapter(videoAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
