/*
 * Lists the videos loaded from the app's omit-video folder, plays a tapped video and asks before
 * deleting one. onCreateView inflates the layout and starts LoadJoinVideosTask, which fills
 * videoItems off the main thread and then either shows the empty layout or installs a
 * VideoListAdapter2 that calls back into this fragment through ItemActionListener. Only the video
 * callbacks act; onAudioClick and onDelete are empty. The delete dialog's confirm button is wired
 * to FrameDeleteListener with the item and its index, and the list, adapter and view fields are
 * public so that code outside the fragment can reach them.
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

public class JoinVideoListFragment extends Fragment implements ItemActionListener {
    public RelativeLayout noDataLayout;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Null until loading ends; replaced by the background task on each load.
     */
    public ArrayList<VideoItem> videoItems;
    public VideoListAdapter2 videoAdapter;

    public class LoadJoinVideosTask extends AsyncTask<String, Void, Object> {
        @Override // android.os.AsyncTask
        public void onPreExecute() {
        }

        public LoadJoinVideosTask() {
        }

        @Override // android.os.AsyncTask
        public Object doInBackground(String[] params) {
            // Only the list is stored here because this runs off the main thread; views are
            // touched later in onPostExecute.
            JoinVideoListFragment.this.videoItems = VideoLoader.loadVideos(JoinVideoListFragment.this.getContext(), AppApplication.omitVideoDir);
            return "Executed";
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Object result) {
            // With no videos the adapter is never created, so videoAdapter stays null while the
            // empty layout shows.
            if (JoinVideoListFragment.this.videoItems == null || JoinVideoListFragment.this.videoItems.size() == 0) {
                JoinVideoListFragment.this.recyclerView.setVisibility(View.GONE);
                JoinVideoListFragment.this.noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            JoinVideoListFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(JoinVideoListFragment.this.getContext()));
            JoinVideoListFragment.this.recyclerView.setHasFixedSize(true);
            JoinVideoListFragment.this.videoAdapter = new VideoListAdapter2(JoinVideoListFragment.this.getContext(), JoinVideoListFragment.this.videoItems);
            // Routes the adapter's row callbacks to this fragment's ItemActionListener methods.
            JoinVideoListFragment.this.videoAdapter.listener = JoinVideoListFragment.this;
            JoinVideoListFragment.this.recyclerView.setAdapter(JoinVideoListFragment.this.videoAdapter);
        }
    }

    @Override // androidx.fragment.app.m
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.join_audio_list);
        this.noDataLayout = (RelativeLayout) this.rootView.findViewById(R.id.no_data_relative);
        // Each view creation starts a new load and builds a new adapter.
        new LoadJoinVideosTask().execute(new String[]{""});
        return this.rootView;
    }

    @Override // listener.ItemActionListener
    public void onItemClick(VideoItem item, int position) {
        String extension = MediaUtils.getFileExtension(item.path);
        // FLV and AVI files are handed to an outside app through a VIEW intent on a FileProvider
        // URI with read permission granted; for example a path whose extension comes back as avi
        // never reaches PlayNowActivity.
        if (extension.equals("flv") || extension.equals("avi")) {
            Intent intent = FileNameUtils.newIntent("android.intent.action.VIEW");
            intent.setDataAndType(FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), new File(item.path)), "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            return;
        }
        // Every other extension plays in PlayNowActivity, with from_where set to "video" and the
        // path under play_path.
        Intent intent = new Intent(getContext(), PlayNowActivity.class);
        intent.putExtra("from_where", "video");
        intent.putExtra("play_path", item.path);
        startActivity(intent);
    }

    @Override // listener.ItemActionListener
    public void onAudioClick(AudioItem item, int position) {
    }

    @Override // listener.ItemActionListener
    public void onDeleteClick(final VideoItem item, final int position) {
        // Builds a confirm dialog from the permission-alert layout, relabels its OK text as the
        // delete action, shows the cancel text and puts the video title in the message.
        final Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, -1, -2);
        MyTextView yes = (MyTextView) dialog.findViewById(R.id.ok_text);
        yes.setAllCaps(true);
        yes.setText(getResources().getString(R.string.delete));
        MyTextView no = (MyTextView) dialog.findViewById(R.id.cancel_text);
        // The close image and the cancel text each get a listener built with this dialog.
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new JoinVideoDismissListener(this, dialog));
        no.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(getResources().getString(R.string.delete_alert) + " " + item.title + " ?");
        no.setOnClickListener(new JoinVideoCloseListener(this, dialog));
        // The item and its index are captured when the dialog is built, so they describe the list
        // as it stood at that moment.
        yes.setOnClickListener(new FrameDeleteListener(this, dialog, item, position));
        dialog.show();
    }

    @Override // listener.ItemActionListener
    public void onDelete(AudioItem item, int position) {
    }
}
