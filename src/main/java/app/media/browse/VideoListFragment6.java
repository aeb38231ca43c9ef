/*
 * Lists the video files in the application's rotate-video directory, loading them on a background
 * task, and handles taps and delete requests coming back from the list adapter. onCreateView keeps
 * the list and empty views and starts LoadVideoTask. Its onPostExecute either binds a
 * VideoListAdapter2 that calls back into this fragment or shows the empty view.
 * VideoDeleteConfirmListener edits items, adapter, recyclerView and emptyView directly, so these
 * public fields must keep matching what the list shows. The audio callbacks are left empty.
 */
package app.media.browse;

import adapter.VideoListAdapter2;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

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

public class VideoListFragment6 extends Fragment implements ItemActionListener {

    public View rootView;

    /**
     * Written on a background thread by LoadVideoTask and read in onPostExecute and by
     * VideoDeleteConfirmListener; null until loaded.
     */
    public ArrayList<VideoItem> items;

    public VideoListAdapter2 adapter;
    public RecyclerView recyclerView;

    public RelativeLayout emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.join_audio_list);
        emptyView = rootView.findViewById(R.id.no_data_relative);

        // The "" argument is unused; the task always loads the same directory.
        new LoadVideoTask().execute("");

        return rootView;
    }

    @Override
    public void onAudioClick(AudioItem audio, int position) {
    }

    @Override
    public void onDelete(AudioItem audio, int position) {

    }

    @Override
    public void onItemClick(VideoItem video, int position) {

        String video_path = video.path;

        String extension = MediaUtils.getFileExtension(video_path);

        if (extension.equals("flv") || extension.equals("avi")) {
            final Intent k = FileNameUtils.newIntent("android.intent.action.VIEW");
            k.setDataAndType(FileProvider.getUriForFile(getContext(), this.getString(R.string.file_provider), new File(video_path)), "video/*");
            k.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(k);
        } else {
            // Every other extension, such as mp4, opens PlayNowActivity with the "video" tag and
            // the file path.
            Intent intent = new Intent(getContext(), PlayNowActivity.class);
            intent.putExtra("from_where", "video");
            intent.putExtra("play_path", video_path);
            startActivity(intent);
        }
    }

    @Override
    public void onDeleteClick(VideoItem video, int position) {

        final Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        // The lookups below need ok_text, cancel_text, cancel_image and message_text to be in the
        // permission_alert layout passed here.
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MyTextView ok_text = (MyTextView) dialog.findViewById(R.id.ok_text);
        ok_text.setAllCaps(true);
        // The alert's OK button is relabelled as the upper-case delete action.
        ok_text.setText(this.getResources().getString(R.string.delete));
        final MyTextView cancel_text = (MyTextView) dialog.findViewById(R.id.cancel_text);
        View cancel_img = dialog.findViewById(R.id.cancel_image);
        cancel_img.setOnClickListener(new VideoCancelImageListener2(this, dialog));
        // The message is delete_alert, a space, the video title and " ?", so a title of Clip3
        // reads "<delete_alert> Clip3 ?".
        cancel_text.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(this.getResources().getString(R.string.delete_alert) + " " + video.title + " ?");
        cancel_text.setOnClickListener(new VideoCancelTextListener2(this, dialog));
        // The confirm listener gets both the item, whose path it deletes, and the position, which
        // it removes from items.
        ok_text.setOnClickListener(new VideoDeleteConfirmListener(this, dialog, video, position));
        dialog.show();
    }

    public class LoadVideoTask extends AsyncTask {
        public LoadVideoTask() {
        }

        @Override
        public Object doInBackground(Object[] objects) {

            // Runs on a background thread, so it only assigns items; all view changes wait for
            // onPostExecute.
            items = VideoLoader.loadVideos(VideoListFragment6.this.getContext(), AppApplication.rotateVideoDir);

            return "Executed";
        }

        @Override
        public void onPostExecute(Object o) {
            // A null or empty result hides the list and shows the empty view; only a non-empty
            // list gets a vertical layout manager and an adapter.
            if (items != null) {
                if (items.size() != 0) {

                    recyclerView.setLayoutManager(new LinearLayoutManager(VideoListFragment6.this.getContext()));
                    recyclerView.setHasFixedSize(true);
                    adapter = new VideoListAdapter2(VideoListFragment6.this.getContext(), items);
                    adapter.listener = VideoListFragment6.this;
                    recyclerView.setAdapter(adapter);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public void onPreExecute() {

        }
    }
}
