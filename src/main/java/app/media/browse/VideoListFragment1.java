/*
 * Lists the videos under AppApplication.speedVideoDir and lets the user play or delete them.
 * onCreateView inflates the list layout and starts LoadVideosTask1, which fills videoItems on a
 * worker thread and then attaches a VideoListAdapter2 or shows emptyView. The adapter calls back
 * through ItemActionListener. onItemClick picks an external or in-app player by file extension,
 * onDeleteClick opens a confirmation dialog, and the audio callbacks are empty.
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

public class VideoListFragment1 extends Fragment implements ItemActionListener {
    public View rootView;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    /**
     * Created only in the non-empty branch of onPostExecute, so it stays null when nothing was
     * loaded.
     */
    public VideoListAdapter2 videoAdapter;
    public ArrayList<VideoItem> videoItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.join_audio_list);
        emptyView = rootView.findViewById(R.id.no_data_relative);
        // Every new view starts another load, and its result replaces videoItems when it
        // completes.
        new LoadVideosTask1().execute("");
        return rootView;
    }

    @Override
    public void onItemClick(VideoItem video, int position) {
        // The match is case-sensitive; "flv" or "avi" opens an external viewer, while any other
        // value, such as "mp4", starts PlayNowActivity with from_where set to "video".
        final String extension = MediaUtils.getFileExtension(video.path);
            // FLV and AVI go to an external player; other formats play in-app
            if (extension.equals("flv") || extension.equals("avi")) {
                final Intent intent = FileNameUtils.newIntent("android.intent.action.VIEW");
                // getUriForFile throws IllegalArgumentException if the file is outside the paths
                // set up for that provider authority.
                intent.setDataAndType(FileProvider.getUriForFile(getContext(),
                        getString(R.string.file_provider), new File(video.path)), "video/*");
                // This grant lets the receiving app open the content URI; without it the read is
                // refused.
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
        // Separate listeners go on the close image and the cancel text, each built from this
        // fragment and the same dialog.
        dia.findViewById(R.id.cancel_image).setOnClickListener(new JoinDismissListener(this, dia));
        cancel_text.setVisibility(View.VISIBLE);
        MyTextView alert_text = dia.findViewById(R.id.message_text);
        // For a title "clip" the prompt reads the delete_alert string followed by " clip ?".
        alert_text.setText(getResources().getString(R.string.delete_alert) + " " + video.title + " ?");
        cancel_text.setOnClickListener(new GridDismissListener(this, dia));
        // The OK listener receives the VideoItem and its position as they are now; position must
        // still match that item when OK is tapped.
        ok_text.setOnClickListener(new AudioItemDeleteListener(this, dia, video, position));
        dia.show();
    }

    @Override
    public void onDelete(final AudioItem song, final int position) {

    }


    public class LoadVideosTask1 extends AsyncTask {
        private LoadVideosTask1() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object[] strings) {
            // The loaded list goes into the shared field, which onPostExecute then reads on the
            // main thread.
            videoItems = VideoLoader.loadVideos(getContext(), AppApplication.speedVideoDir);
            return "Executed";
        }

        @Override
        protected void onPostExecute(Object result) {
            // Both a null list and an empty one hide the RecyclerView and show emptyView.
            if (videoItems == null) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else if (videoItems.size() != 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setHasFixedSize(true);
                videoAdapter = new VideoListAdapter2(getContext(), videoItems);
                videoAdapter.listener = VideoListFragment1.this;
                recyclerView.setAdapter(videoAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
