/*
 * Lists audio files from the application's split-audio directory and lets the user play or delete
 * them. onCreateView inflates the layout and starts a background task that fills items. When that
 * task ends, the list gets a SongListAdapter with this fragment as its listener, or the no-data
 * layout is shown instead. onAudioClick sends FLAC files to an outside app through a content URI
 * and plays other files in PlayNowActivity. onDelete opens a confirmation dialog whose OK listener
 * is built with this fragment, the dialog and the clicked position.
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
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import adapter.SongListAdapter;
import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import listener.ItemActionListener;
import loader.AudioLoader;
import model.AudioItem;
import model.VideoItem;
import util.FileNameUtils;

public class PrimaryAudioListFragment extends androidx.fragment.app.Fragment implements ItemActionListener {
    public RecyclerView recyclerView;
    public RelativeLayout noDataLayout;
    /**
     * Assigned on the task's worker thread; null or empty makes onPostExecute show the no-data
     * layout.
     */
    public ArrayList<AudioItem> items;
    /**
     * Created only when the loaded list has entries; otherwise it stays null.
     */
    public SongListAdapter adapter;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.join_audio_list);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_relative);
        // The views found above must be set before this call because onPostExecute uses them.
        new LoadAudioTask().execute("");


        return rootView;
    }

    @Override
    public void onAudioClick(AudioItem audioItem, int position) {
        String str;
        String file_extension = MediaUtils.getFileExtension(audioItem.path);
        // FLAC files are handed to an external player
        if (file_extension.equals("flac")) {
            // The view intent carries a content URI from FileProvider, using the authority held in
            // the file_provider string resource.
            Intent mediaSelectionIntent = FileNameUtils.newIntent("android.intent.action.VIEW");
            mediaSelectionIntent.setDataAndType(FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), new File(audioItem.path)), "audio/*");
            // Without this flag the receiving app could not read the file behind the content URI.
            mediaSelectionIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(mediaSelectionIntent);
            return;
        }
        // M4A files go to PlayNowActivity with from_where set to "video"; every other non-FLAC
        // file gets "audio".
        if (file_extension.equals("m4a")) {
            str = "video";
        } else {
            str = "audio";
        }
        playMedia(str, audioItem.path);
    }

    @Override
    public void onDelete(AudioItem item, final int position) {
        // A new dialog is built for each delete request, so the position passed on is the one the
        // user tapped.
        final Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, -1, -2);
        final TextView ok_t = (MyTextView) dialog.findViewById(R.id.ok_text);
        ok_t.setAllCaps(true);
        ok_t.setText(getResources().getString(R.string.delete));
        final TextView cancel_t = (MyTextView) dialog.findViewById(R.id.cancel_text);
        View cancel_i = dialog.findViewById(R.id.cancel_image);
        // The cancel image and the cancel text each get their own listener, built with the same
        // dialog.
        cancel_i.setOnClickListener(new DismissListener3(this, dialog));
        cancel_t.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(getResources().getString(R.string.delete_alert) + " " + item.name + " ?");
        cancel_t.setOnClickListener(new DismissListener5(this, dialog));
        ok_t.setOnClickListener(new DeleteAudioListener2(this, dialog, position));
        dialog.show();
    }

    /**
     * Starts PlayNowActivity with from_where naming the media kind (str) and play_path holding the
     * file path (str2).
     */
    public final void playMedia(String str, String str2) {
        Intent intent = new Intent(getContext(), PlayNowActivity.class);
        intent.putExtra("from_where", str);
        intent.putExtra("play_path", str2);
        startActivity(intent);
    }

    /**
     * The video callbacks of ItemActionListener have empty bodies here, because this list holds
     * only audio items.
     */
    @Override
    public void onItemClick(VideoItem videoItem, int position) {

    }

    @Override
    public void onDeleteClick(VideoItem videoItem, int position) {

    }

    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread between them.
     */
    private class LoadAudioTask extends AsyncTask<String, String, String> {
        public void onPreExecute() {
        }

        public String doInBackground(String... strings) {
            // Replaces items as a whole with whatever AudioLoader finds in
            // AppApplication.splitAudioDir.
            items = AudioLoader.loadAudios(getContext(),AppApplication.splitAudioDir);
            return "Executed";
        }

        public void onPostExecute(String string) {
            final ArrayList<AudioItem> arrayList = items;
            // Example: a null result or zero files skips adapter setup and falls through to hide
            // the list and show noDataLayout.
            if (arrayList != null && arrayList.size() != 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // setHasFixedSize tells RecyclerView that item changes do not change its own size,
                // so it can skip full relayouts.
                recyclerView.setHasFixedSize(true);
                adapter = new SongListAdapter(getContext(), items);
                // Hands this fragment to the adapter as its listener; the ItemActionListener
                // methods above are the fragment's handlers.
                adapter.listener = PrimaryAudioListFragment.this;
                recyclerView.setAdapter(adapter);
                return;
            }

            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
