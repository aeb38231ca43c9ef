/*
 * Lists the audio files under AppApplication.convertAudioDir and lets the user play or delete
 * them. onCreateView inflates the list layout and starts LoadAudiosTask, which fills audioItems on
 * a worker thread and then either attaches a SongListAdapter or shows emptyView. The adapter
 * reports taps through ItemActionListener, and only onAudioClick and onDelete act here; the video
 * callbacks are empty. The view, adapter and list fields are public because DeleteAudioListener1
 * edits audioItems, notifies audioAdapter and swaps the two views itself.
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

public class AudioListFragment4 extends Fragment implements ItemActionListener {
    public View rootView;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    /**
     * Stays null when the loaded list is null or empty, since only the non-empty branch of
     * onPostExecute creates it.
     */
    public SongListAdapter audioAdapter;
    public ArrayList<AudioItem> audioItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.join_audio_list);
        emptyView = rootView.findViewById(R.id.no_data_relative);
        // Each call to onCreateView starts a new load that overwrites audioItems when it finishes.
        new LoadAudiosTask().execute("");
        return rootView;
    }

    @Override
    public void onItemClick(VideoItem song, int position) {

    }

    @Override
    public void onAudioClick(AudioItem audio, int position) {
        // equals is case-sensitive, so only an extension that is exactly "flac" or "m4a" picks
        // those branches; any other value opens the player in audio mode.
        final String extension = MediaUtils.getFileExtension(audio.path);
        // FLAC goes to an external player; m4a plays in the in-app video player
        if (extension.equals("flac")) {
            final Intent intent = FileNameUtils.newIntent("android.intent.action.VIEW");
            intent.setDataAndType(FileProvider.getUriForFile(getContext(),
                    getString(R.string.file_provider), new File(audio.path)), "audio/*");
            // Without this grant the app that handles the intent could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            // For example "song.m4a" gives openPlayer("video", path) and "song.mp3" gives
            // openPlayer("audio", path).
            openPlayer(extension.equals("m4a") ? "video" : "audio", audio.path);
        }
    }

    @Override
    public void onDeleteClick(VideoItem song, int position) {

    }

    public final void openPlayer(String from, String path) {
        Intent intent = new Intent(getContext(), PlayNowActivity.class);
        intent.putExtra("from_where", from);
        intent.putExtra("play_path", path);
        startActivity(intent);
    }


    @Override
    public void onDelete(final AudioItem song, final int position) {
        final Dialog dia = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dia,
                R.layout.permission_alert, false, -1, -2);
        final MyTextView ok_text = dia.findViewById(R.id.ok_text);
        ok_text.setAllCaps(true);
        ok_text.setText(getResources().getString(R.string.delete));
        final MyTextView cancel_text = dia.findViewById(R.id.cancel_text);
        cancel_text.setVisibility(View.VISIBLE);
        // The close image and the cancel text each only dismiss the dialog, so nothing is deleted
        // unless OK is tapped.
        dia.findViewById(R.id.cancel_image).setOnClickListener(new DismissListener1(this, dia));
        MyTextView alert_text = dia.findViewById(R.id.message_text);
        alert_text.setText(getResources().getString(R.string.delete_alert) + " " + song.title+ " ?");
        cancel_text.setOnClickListener(new DismissListener4(this, dia));
        // position is captured when the dialog opens and must still index the same entry of
        // audioItems when OK is pressed.
        ok_text.setOnClickListener(new DeleteAudioListener1(this, dia, position));
        dia.show();
    }

    public class LoadAudiosTask extends AsyncTask {
        private LoadAudiosTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object[] strings) {
            // The list is stored in the shared field rather than returned; onPostExecute, run on
            // the main thread afterwards, reads it from there.
            audioItems = AudioLoader.loadAudios(getContext(), AppApplication.convertAudioDir);
            return "Executed";
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null result and an empty list end the same way: the list is hidden and the empty
            // view shown.
            if (audioItems == null) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else if (audioItems.size() != 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setHasFixedSize(true);
                audioAdapter = new SongListAdapter(getContext(), audioItems);
                audioAdapter.listener = AudioListFragment4.this;
                recyclerView.setAdapter(audioAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
