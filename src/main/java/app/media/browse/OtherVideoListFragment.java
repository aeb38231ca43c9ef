/*
 * onCreateView inflates the shared list layout and starts OtherVideoLoadTask, which fills videos
 * through VideoLoader on a worker thread. Its onPostExecute then either shows the empty layout or
 * attaches a vertical VideoListAdapter2 that reports taps back through ItemActionListener.
 * onItemClick picks a player by file extension, and onDeleteClick builds a confirm dialog whose
 * buttons get listener objects holding this fragment and the dialog, and for delete also the item
 * and its position. adapter stays null until a load that found at least one video has finished.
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
 * Same screen as VideoListFragment7, but it reads AppApplication.muteVideoDir and uses the
 * OtherVideoList dialog listeners.
 */
public class OtherVideoListFragment extends Fragment implements ItemActionListener {
    public VideoListAdapter2 adapter;
    public RecyclerView recyclerView;
    public View rootView;
    public RelativeLayout emptyView;
    /**
     * Holds the VideoLoader result; a null or empty value leads to the empty layout.
     */
    public ArrayList<VideoItem> videos;

    public class OtherVideoLoadTask extends AsyncTask {
        public OtherVideoLoadTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            OtherVideoListFragment otherVideoListFragment = OtherVideoListFragment.this;
            // Runs off the main thread; videos is only read on the main thread later, in
            // onPostExecute.
            otherVideoListFragment.videos = VideoLoader.loadVideos(otherVideoListFragment.getContext(), AppApplication.muteVideoDir);
            return "Executed";
        }

        @Override
        public void onPostExecute(Object obj) {

            // A null result and an empty result are handled the same way, by hiding the list and
            // showing the empty layout.
            if (OtherVideoListFragment.this.videos == null) {
                OtherVideoListFragment.this.recyclerView.setVisibility(View.GONE);
                OtherVideoListFragment.this.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            if (OtherVideoListFragment.this.videos.size() == 0) {
                OtherVideoListFragment.this.recyclerView.setVisibility(View.GONE);
                OtherVideoListFragment.this.emptyView.setVisibility(View.VISIBLE);
                return;
            }

            // A vertical list, one video per row.
            OtherVideoListFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(OtherVideoListFragment.this.getContext()));
            OtherVideoListFragment.this.recyclerView.setHasFixedSize(true);

            OtherVideoListFragment.this.adapter = new VideoListAdapter2(OtherVideoListFragment.this.getContext(), OtherVideoListFragment.this.videos);

            // Routes item taps and delete requests from the adapter to onItemClick and
            // onDeleteClick below.
            OtherVideoListFragment.this.adapter.listener = OtherVideoListFragment.this;
            OtherVideoListFragment.this.recyclerView.setAdapter(OtherVideoListFragment.this.adapter);


        }
    }

    /**
     * Audio callbacks of ItemActionListener have no work to do on this video screen.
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
            // The built-in player reads the file path from the "play_path" extra.
            Intent intent = new Intent(getContext(), PlayNowActivity.class);
            intent.putExtra("from_where", "video");
            intent.putExtra("play_path", videoItem.path);
            startActivity(intent);
            return;
        }

        Intent viewIntent = FileNameUtils.newIntent("android.intent.action.VIEW");
        // FileProvider.getUriForFile turns the path into a content URI; the authority string must
        // match a provider declared by the app, and the file must sit in one of that provider's
        // configured paths, or the call throws IllegalArgumentException.
        viewIntent.setDataAndType(FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), new File(videoItem.path)), "video/*");
        // Without this grant the receiving app could not open the content URI.
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(viewIntent);
    }

    @Override
    public void onDeleteClick(VideoItem videoItem, int position) {
        Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, -1, -2);
        MyTextView ok = (MyTextView) dialog.findViewById(R.id.ok_text);
        // The shared alert layout's OK button is relabelled as the delete action.
        ok.setAllCaps(true);
        ok.setText(getResources().getString(R.string.delete));
        MyTextView myTextView = (MyTextView) dialog.findViewById(R.id.cancel_text);
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new OtherVideoListCancelListener(this, dialog));
        myTextView.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(new StringBuffer().append(getResources().getString(R.string.delete_alert)).append(" ").append(videoItem.title).append(" ?").toString());
        myTextView.setOnClickListener(new OtherVideoListCloseListener(this, dialog));
        // The item and position are captured now, at the moment the dialog is built.
        ok.setOnClickListener(new OtherVideoListDeleteListener(this, dialog, videoItem, position));
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.join_audio_fragment, viewGroup, false);
        this.recyclerView = this.rootView.findViewById(R.id.join_audio_list);
        this.emptyView = this.rootView.findViewById(R.id.no_data_relative);
        // Returns before loading finishes, so the view is shown first and filled in by
        // onPostExecute.
        new OtherVideoLoadTask().execute(new String[]{""});
        return this.rootView;
    }
}
