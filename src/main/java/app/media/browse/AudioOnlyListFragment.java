/*
 * Lists the audio files in the application's text-to-speech directory, loaded on a background
 * task, and handles row taps and delete requests from the adapter. onCreateView stores the list
 * and empty views and starts LoadAudioOnlyTask, whose onPostExecute binds a SongListAdapter
 * calling back into this fragment or shows the empty view. AudioDeleteConfirmListener reads items,
 * adapter, recyclerView and emptyView directly, so these public fields must stay in step with what
 * the list shows.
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

public class AudioOnlyListFragment extends Fragment implements ItemActionListener {

    public View rootView;

    /**
     * Set on the background thread by LoadAudioOnlyTask and read in onPostExecute and by
     * AudioDeleteConfirmListener; null until loaded.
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
        // The argument is ignored; the task always reads the same directory.
        new LoadAudioOnlyTask().execute("");
        return rootView;
    }

    @Override
    public void onDeleteClick(VideoItem video, int position) { }

    @Override
    public void onItemClick(VideoItem video, int position) { }

    @Override
    public void onAudioClick(AudioItem audio, int position) {
        String audio_path = audio.path;
        String extension = MediaUtils.getFileExtension(audio_path);
        if (extension.equals("flac")) {
            final Intent k = FileNameUtils.newIntent("android.intent.action.VIEW");
            k.setDataAndType(FileProvider.getUriForFile(getContext(),
                    this.getString(R.string.file_provider), new File(audio_path)), "audio/*");
            k.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(k);
        } else {
            // Here every non-flac file, m4a included, opens PlayNowActivity with the "audio" tag.
            Intent intent = new Intent(getContext(), PlayNowActivity.class);
            intent.putExtra("from_where", "audio");
            intent.putExtra("play_path", audio_path);
            startActivity(intent);
        }
    }

    @Override
    public void onDelete(final AudioItem item, final int position) {
        final Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        // The later lookups need ok_text, cancel_text, cancel_image and message_text to be in the
        // permission_alert layout given here.
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MyTextView ok_text = (MyTextView) dialog.findViewById(R.id.ok_text);
        ok_text.setAllCaps(true);
        ok_text.setText(this.getResources().getString(R.string.delete));
        final MyTextView cancel_text = (MyTextView) dialog.findViewById(R.id.cancel_text);
        View cancel_img = dialog.findViewById(R.id.cancel_image);
        cancel_img.setOnClickListener(new DismissDialogFromEffect(this, dialog));
        // The message is delete_alert, a space, the title and " ?", e.g. "<delete_alert> Voice1
        // ?".
        cancel_text.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(this.getResources().getString(R.string.delete_alert) + " " + item.title + " ?");
        cancel_text.setOnClickListener(new AudioCancelTextListener(this, dialog));
        // The confirm listener gets the position, not the item, and reads items.get(position) only
        // when OK is tapped.
        ok_text.setOnClickListener(new AudioDeleteConfirmListener(this, dialog, position));
        dialog.show();
    }

    public class LoadAudioOnlyTask extends AsyncTask {
        public LoadAudioOnlyTask() {
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs on a background thread, so it only assigns items and leaves the views to
            // onPostExecute.
            items = AudioLoader.loadAudios(AudioOnlyListFragment.this.getContext(), AppApplication.textToSpeechDir);
            return "Executed";
        }

        @Override
        public void onPostExecute(Object o) {
            // A null or empty list shows the empty view; only a non-empty list is bound to an
            // adapter with this fragment as listener.
            if (items != null) {
                if (items.size() != 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(AudioOnlyListFragment.this.getContext()));
                    recyclerView.setHasFixedSize(true);
                    adapter = new SongListAdapter(AudioOnlyListFragment.this.getContext(), items);
                    adapter.listener = AudioOnlyListFragment.this;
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
