/*
 * Lists the videos VideoLoader finds in AppApplication.slideShowDir, reusing the
 * join_audio_fragment layout, with a no-data layout when there are none. LoadVideosTask fills
 * videoItems in the background and then attaches a VideoListAdapter that sends taps back here.
 * Deletion goes through a confirmation dialog whose OK button is handled by
 * AltVideoListDeleteListener with the item and its position.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import adapter.VideoListAdapter;
import app.helper.MediaUtils;
import util.FileNameUtils;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import listener.ItemActionListener;
import loader.VideoLoader;
import model.AudioItem;
import model.VideoItem;

/**
 * 動画ファイルの一覧タブ
 */

public class VideoListFragment extends Fragment implements ItemActionListener {
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Assigned in doInBackground and read in onPostExecute on the main thread.
     */
    public ArrayList<VideoItem> videoItems;
    public RelativeLayout noDataLayout;
    /**
     * Created only when videoItems has entries, and null otherwise.
     */
    public VideoListAdapter  adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.join_audio_list);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_relative);
        // Loading starts each time onCreateView runs; doInBackground does not read the
        // empty-string argument.
        new LoadVideosTask().execute("");
        return rootView;
    }

    @Override
    public void onItemClick(VideoItem item, int position) {
        // Only extensions exactly equal to flv or avi take the outside-app branch, since equals is
        // case-sensitive.
        String extension = MediaUtils.getFileExtension(item.path);
        if (extension.equals("flv") || extension.equals("avi")) {
            // 内蔵プレーヤーで扱えない形式は外部アプリで開く
            Intent intent = FileNameUtils.newIntent(Intent.ACTION_VIEW);
            // The FileProvider content URI with the file_provider authority, together with the
            // read-grant flag, lets the receiving app read the file.
            Uri contentUri = FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), new File(item.path));
            intent.setDataAndType(contentUri, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            // In this branch PlayNowActivity is always given from_where video, whereas the audio
            // lists choose between video and audio.
            Intent intent = new Intent(getContext(), PlayNowActivity.class);
            intent.putExtra("from_where", "video");
            intent.putExtra("play_path", item.path);
            startActivity(intent);
        }
    }

    @Override
    public void onDeleteClick(VideoItem item, int position) {
        // Unlike the audio lists, the item itself, not just the position, goes to
        // AltVideoListDeleteListener; the cancel image and the cancel text each get their own
        // listener built with this fragment.
        Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, -1, -2);
        MyTextView okText = (MyTextView) dialog.findViewById(R.id.ok_text);
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new AltVideoListDismissListener(this, dialog));
        okText.setAllCaps(true);
        okText.setText(getResources().getString(R.string.delete));
        MyTextView cancelText = (MyTextView) dialog.findViewById(R.id.cancel_text);
        cancelText .setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(getResources().getString(R.string.delete_alert) + " " + item.title + " ?");
        cancelText .setOnClickListener(new AltVideoListCloseListener(this, dialog));
        okText.setOnClickListener(new AltVideoListDeleteListener(this, dialog, item, position));

        dialog.show();
    }

    /**
     * The audio callbacks are left empty, as this list holds only videos.
     */
    @Override
    public void onAudioClick(AudioItem item, int position) {
    }

    @Override
    public void onDelete(AudioItem item, int position) {

    }

    public class LoadVideosTask extends AsyncTask {

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] params) {
            // Writes the outer videoItems field rather than returning the list; onPostExecute
            // ignores the Executed result.
            videoItems = VideoLoader.loadVideos(getContext(), AppApplication.slideShowDir);
            return "Executed";
        }

        @Override
        public void onPostExecute(Object result) {
            // A null or empty result hides the RecyclerView, reveals noDataLayout and leaves
            // adapter null. Otherwise a vertical LinearLayoutManager and the adapter are attached.
            if (videoItems != null && videoItems.size() != 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(VideoListFragment.this.getContext()));
                recyclerView.setHasFixedSize(true);
                adapter = new VideoListAdapter(VideoListFragment.this.getContext(), videoItems);
                adapter.listener = VideoListFragment.this;
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
