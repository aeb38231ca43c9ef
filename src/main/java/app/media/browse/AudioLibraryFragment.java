/*
 * Lists the audio files AudioLoader finds in AppApplication.omitAudioDir, or shows a no-data
 * layout when there are none. onCreateView starts LoadLibraryTask, which loads audioItems in the
 * background and then attaches a SongListAdapter with this fragment as listener. Taps come back
 * through ItemActionListener. onDelete's confirmation dialog hands the position to
 * DeleteItemClickListener, which edits audioItems, the adapter and the two views through their
 * public fields.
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

import adapter.SongListAdapter;
import app.helper.MediaUtils;
import util.FileNameUtils;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import listener.ItemActionListener;
import loader.AudioLoader;
import model.AudioItem;
import model.VideoItem;

/**
 * 音声ファイルの一覧タブ
 */
public class AudioLibraryFragment extends Fragment implements ItemActionListener {
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Filled by LoadLibraryTask on its background thread and shrunk by DeleteItemClickListener;
     * null until loading assigns it.
     */
    public ArrayList<AudioItem> audioItems;
    public RelativeLayout noDataLayout;
    public SongListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.join_audio_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.join_audio_list);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_relative);
        // doInBackground does not read the string argument; it only starts the task.
        new LoadLibraryTask().execute("");
        return rootView;
    }

    @Override
    public void onAudioClick(AudioItem item, int position) {
        // A flac file goes to an outside app through a content URI, m4a opens PlayNowActivity as
        // video, and every other extension opens it as audio; equals is case-sensitive.
        String extension = MediaUtils.getFileExtension(item.path);
        if (extension.equals("flac")) {
            Intent intent = FileNameUtils.newIntent(Intent.ACTION_VIEW);
            // FileProvider wraps the file in a content URI under the authority from
            // R.string.file_provider, and the read-permission flag lets the receiving app open it.
            Uri contentUri = FileProvider.getUriForFile(getContext(), getString(R.string.file_provider), new File(item.path));
            intent.setDataAndType(contentUri, "audio/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else if (extension.equals("m4a"))
            openPlayer("video", item.path);
        else
            openPlayer("audio", item.path);
    }

    public final void openPlayer(String from_where, String path) {
        Intent intent = new Intent(getContext(), PlayNowActivity.class);
        intent.putExtra("from_where", from_where);
        intent.putExtra("play_path", path);
        startActivity(intent);
    }

    @Override
    public void onDelete(AudioItem item, int position) {
        // The message joins the delete_alert string, the item title and a question mark. OK passes
        // only the position to DeleteItemClickListener, which looks the item up again in
        // audioItems.
        Dialog dialog = new Dialog(getContext(), R.style.NewDialog);
        FileNameUtils.setupDialog(dialog, R.layout.permission_alert, false, -1, -2);
        MyTextView okText = (MyTextView) dialog.findViewById(R.id.ok_text);

        okText.setAllCaps(true);
        okText.setText(getResources().getString(R.string.delete));
        MyTextView cancelText = (MyTextView) dialog.findViewById(R.id.cancel_text);
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new FrameListDismissListener(this, dialog));
        cancelText.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(getResources().getString(R.string.delete_alert) + " " + item.title + " ?");
        cancelText.setOnClickListener(new FrameListCloseListener(this, dialog));
        okText.setOnClickListener(new DeleteItemClickListener(this, dialog, position));

        dialog.show();
    }

    /**
     * The video callbacks of ItemActionListener are left empty, as this list only holds audio
     * items.
     */
    @Override
    public void onItemClick(VideoItem item, int position) {

    }

    @Override
    public void onDeleteClick(VideoItem item, int position) {

    }

    public class LoadLibraryTask extends AsyncTask {

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] params) {
            // Runs on a background thread and writes the outer field directly, so onPostExecute
            // reads audioItems rather than its result argument.
            audioItems = AudioLoader.loadAudios(getContext(), AppApplication.omitAudioDir);
            return "Executed";
        }

        @Override
        public void onPostExecute(Object result) {
            // The layout manager and adapter are set only here, so an empty or null result leaves
            // the RecyclerView with neither and adapter stays null.
            if (audioItems != null && audioItems.size() != 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(AudioLibraryFragment.this.getContext()));
                recyclerView.setHasFixedSize(true);
                adapter = new SongListAdapter(AudioLibraryFragment.this.getContext(), audioItems);
                adapter.listener = AudioLibraryFragment.this;
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
