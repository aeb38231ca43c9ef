/*
 * Lists audio files loaded from the app's join-audio folder and reacts to taps on them.
 * onCreateView inflates the layout and starts LoadAudiosTask, which fills audioItems off the main
 * thread and then either shows the empty layout or installs a SongListAdapter that calls back into
 * this fragment through ItemActionListener. A tap picks a player by file extension, and the delete
 * action opens a confirm dialog whose OK button hands the row index to AudioDeleteListener2. That
 * listener reads and edits audioItems, audioAdapter, recyclerView and noDataLayout directly, so
 * these public fields must be set before any delete can run.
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

import adapter.SongListAdapter;
import util.FileNameUtils;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import listener.ItemActionListener;
import loader.AudioLoader;
import model.AudioItem;
import model.VideoItem;
import app.helper.MediaUtils;

public class AudioListFragment3 extends Fragment implements ItemActionListener {
    public SongListAdapter audioAdapter;
    /**
     * Null until the load finishes; the background task replaces it as a whole and
     * AudioDeleteListener2 later shrinks it in place.
     */
    public ArrayList<AudioItem> audioItems;
    public RelativeLayout noDataLayout;
    public RecyclerView recyclerView;
    public View rootView;

    public class LoadAudiosTask extends AsyncTask<String, Void, Object> {
        @Override // android.os.AsyncTask
        public void onPreExecute() {
        }

        public LoadAudiosTask() {
        }

        @Override // android.os.AsyncTask
        public Object doInBackground(String[] params) {
            // This runs off the main thread, so it only stores the list; every view change waits
            // for onPostExecute on the main thread.
            AudioListFragment3.this.audioItems = AudioLoader.loadAudios(AudioListFragment3.this.getContext(), AppApplication.joinAudioDir);
            return "Executed";
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Object result) {
            // A null or empty result attaches no adapter, so audioAdapter stays null and only the
            // empty layout shows.
            if (AudioListFragment3.this.audioItems == null || AudioListFragment3.this.audioItems.size() == 0) {
                AudioListFragment3.this.recyclerView.setVisibility(View.GONE);
                AudioListFragment3.this.noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            AudioListFragment3.this.recyclerView.setLayoutManager(new LinearLayoutManager(AudioListFragment3.this.getContext()));
            AudioListFragment3.this.recyclerView.setHasFixedSize(true);
            AudioListFragment3.this.audioAdapter = new SongListAdapter(AudioListFragment3.this.getContext(), AudioListFragment3.this.audioItems);
            // Lets the adapter call back into this fragment's ItemActionListener methods.
            AudioListFragment3.this.audioAdapter.listener = AudioListFragment3.this;
            AudioListFragment3.this.recyclerView.setAdapter(AudioListFragment3.this.audioAdapter);
        }
    }

    @Override // androidx.fragment.app.m
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.join_audio_list);
        this.noDataLayout = (RelativeLayout) this.rootView.findViewById(R.id.no_data_relative);
        // Started on every view creation, so a recreated view reloads the folder and builds a new
        // adapter.
        new LoadAudiosTask().execute(new String[]{""});
        return this.rootView;
    }

    @Override // listener.ItemActionListener
    public void onItemClick(VideoItem item, int position) {
    }

    @Override // listener.ItemActionListener
    public void onAudioClick(AudioItem item, int position) {
        String extension = MediaUtils.getFileExtension(item.path);
        if (extension.equals("flac")) {
            Intent intent = FileNameUtils.newIntent("android.intent.action.VIEW");
            intent.setDataAndType(FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), new File(item.path)), "audio/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            return;
        }
        if (extension.equals("m4a")) {
            // An extension of m4a goes to PlayNowActivity tagged "video" and every other extension
            // tagged "audio"; for example a path whose extension comes back as mp3 opens with
            // from_where set to "audio".
            openPlayer("video", item.path);
        } else {
            openPlayer("audio", item.path);
        }
    }

    @Override // listener.ItemActionListener
    public void onDeleteClick(VideoItem item, int position) {
    }

    /**
     * Puts the source tag under from_where and the file path under play_path before starting
     * PlayNowActivity.
     */
    public final void openPlayer(String type, String path) {
        Intent intent = new Intent(getContext(), PlayNowActivity.class);
        intent.putExtra("from_where", type);
        intent.putExtra("play_path", path);
        startActivity(intent);
    }

    @Override // listener.ItemActionListener
    public void onDelete(AudioItem audio, final int position) {
        // Reuses the permission-alert layout: the OK text is relabelled as the delete action, the
        // cancel text is made visible and the message names the audio.
        final Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, -1, -2);
        MyTextView yes = (MyTextView) dialog.findViewById(R.id.ok_text);
        yes.setAllCaps(true);
        yes.setText(getResources().getString(R.string.delete));
        MyTextView no = (MyTextView) dialog.findViewById(R.id.cancel_text);
        // The close image and the cancel text each get their own listener built with this dialog,
        // apart from the confirm path.
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new AudioList3DismissListener(this, dialog));
        no.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(getResources().getString(R.string.delete_alert) + " " + audio.name + " ?");
        no.setOnClickListener(new AudioList3CloseListener(this, dialog));
        // Only the index is passed on; AudioDeleteListener2 looks the item up again in audioItems
        // when OK is tapped.
        yes.setOnClickListener(new AudioDeleteListener2(this, dialog, position));
        dialog.show();
    }
}
