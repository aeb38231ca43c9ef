/*
 * Lists the audio files in the application's mix-audio directory, loading them off the main
 * thread, and handles taps and delete requests that the list adapter sends back. onCreateView
 * keeps the list and empty-state views and starts LoadAudioTask. Its onPostExecute either installs
 * a SongListAdapter with this fragment as listener or shows the empty view. A tap opens the file
 * by its extension. A delete request opens a confirmation dialog whose three controls each get a
 * listener built with this fragment and the dialog.
 */
package app.media.browse;

import adapter.SongListAdapter;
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
import loader.AudioLoader;
import model.AudioItem;
import model.VideoItem;
import util.FileNameUtils;

public class AudioListFragment5 extends Fragment implements ItemActionListener {

    public View rootView;

    /**
     * Assigned on a background thread by LoadAudioTask and read on the main thread in
     * onPostExecute; null until the load finishes.
     */
    public ArrayList<AudioItem> items;

    public SongListAdapter adapter;
    public RecyclerView recyclerView;

    public RelativeLayout emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.join_audio_list);
        emptyView = rootView.findViewById(R.id.no_data_relative);
        // The "" argument is never read; doInBackground ignores its parameters and always loads
        // the same directory.
        new LoadAudioTask().execute("");
        return rootView;
    }

    @Override
    public void onDelete(final AudioItem item, final int position) {

        final Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        // The lookups below come after this call, which is given the permission_alert layout, so
        // ok_text, cancel_text, cancel_image and message_text must exist in it.
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MyTextView ok_text = (MyTextView) dialog.findViewById(R.id.ok_text);
        ok_text.setAllCaps(true);
        ok_text.setText(this.getResources().getString(R.string.delete));
        final MyTextView cancel_text = (MyTextView) dialog.findViewById(R.id.cancel_text);
        View cancel_img = dialog.findViewById(R.id.cancel_image);

        cancel_img.setOnClickListener(new DismissDialogOnClick(this, dialog));

        // The message is the delete_alert string, a space, the title and " ?", so a title of
        // Track1 gives "<delete_alert> Track1 ?".
        cancel_text.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(this.getResources().getString(R.string.delete_alert) + " " + item.title + " ?");
        cancel_text.setOnClickListener(new DismissDialogFromFrame(this, dialog));

        // The OK listener is given the dialog and the row position rather than the item.
        ok_text.setOnClickListener(new DeleteItemOnClick(this, dialog, position));

        dialog.show();
    }

    @Override
    public void onDeleteClick(VideoItem video, int position) {
    }

    @Override
    public void onItemClick(VideoItem video, int position) {
    }

    @Override
    public void onAudioClick(AudioItem audio, int position) {
        String audio_path = audio.path;

        String extension = MediaUtils.getFileExtension(audio_path);

        if (extension.equals("flac")) {
            final Intent k = FileNameUtils.newIntent("android.intent.action.VIEW");
            k.setDataAndType(FileProvider.getUriForFile(getContext(), this.getString(R.string.file_provider), new File(audio_path)), "audio/*");
            k.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(k);
        } else if (extension.equals("m4a")) {
            // m4a files reach PlayNowActivity tagged "video"; every other non-flac file is tagged
            // "audio".
            openPlayer("video", audio_path);
        } else {
            openPlayer("audio", audio_path);
        }
    }

    public final void openPlayer(String where, String path) {

        Intent intent = new Intent(getContext(), PlayNowActivity.class);
        intent.putExtra("from_where", where);
        intent.putExtra("play_path", path);
        startActivity(intent);
    }

    public class LoadAudioTask extends AsyncTask {
        public LoadAudioTask() {
        }

        @Override
        public Object doInBackground(Object[] objects) {

            // Runs off the main thread, so only the assignment happens here; views are touched
            // later in onPostExecute.
            items = AudioLoader.loadAudios(AudioListFragment5.this.getContext(), AppApplication.mixAudioDir);

            return "Executed";
        }

        @Override
        public void onPostExecute(Object o) {
            // A null or empty result hides the list and shows the empty view; only a non-empty
            // list gets a layout manager and an adapter.
            if (items != null) {
                if (items.size() != 0) {

                    recyclerView.setLayoutManager(new LinearLayoutManager(AudioListFragment5.this.getContext()));
                    recyclerView.setHasFixedSize(true);
                    adapter = new SongListAdapter(AudioListFragment5.this.getContext(), items);
                    adapter.listener = AudioListFragment5.this;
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
