/*
 * Collects audio files to be mixed, reusing the join screen's layout with its title and button
 * text replaced. Picked songs come back through onActivityResult as an AudioItem under "song". A
 * song is appended to songs only if no listed song has the same name and, once the list is
 * non-empty, its file extension matches that of the first listed file. Rows are removed through
 * the adapter's onRemoveAudio callback and reordered by dragging their handle via
 * ReorderTouchHelper. addedText is shown only while songs holds at least one entry.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.listeners.MixAudioAddListener;
import app.listeners.MixAudioBackListener;
import app.listeners.MixAudioBackListener2;
import app.listeners.MixAudioMoveListener;
import app.listeners.MixAudioNextListener;

import adapter.AudioJoinPreviewAdapter;

import ua.AudioActionCallback;

import model.AudioItem;
import model.VideoItem;

import app.helper.MediaUtils;

import reorder.ReorderTouchHelper;

public class MixAudioActivity extends AppCompatActivity implements AudioActionCallback {
    public ImageView backArrow;
    public LinearLayout addAudioLayout;
    public RelativeLayout mergeAudioLayout;
    public ArrayList<AudioItem> songs;
    public RelativeLayout cancelLayout;
    /**
     * Compared with the request code in onActivityResult; results carrying any other code are
     * skipped.
     */
    public int songRequestCode = 4512;
    public MyTextView addedText;
    public MyTextView titleText;
    public MyTextView buttonText;
    public RecyclerView songRecycler;
    public AudioJoinPreviewAdapter adapter;

    /**
     * Left empty; this screen holds audio only.
     */
    @Override
    public void onRemoveVideo(VideoItem song, int position) {
    }

    @Override
    public void onRemoveAudio(AudioItem song, int position) {
        // Removing the first row makes the next one the reference for later extension checks.
        this.songs.remove(position);
        this.adapter.items = this.songs;
        this.adapter.notifyDataSetChanged();
        if (this.songs.size() != 0) {
            this.addedText.setVisibility(0);
        } else {
            this.addedText.setVisibility(8);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled picks are ignored.
        if (requestCode == this.songRequestCode && resultCode == -1 && data != null) {
            AudioItem song = (AudioItem) data.getExtras().getParcelable("song");
            Resources resources;
            if (song != null) {
                boolean is_already_added = false;
                // Same-name check; an exception thrown for one entry is swallowed and that entry
                // counts as no match.
                int i = 0;
                while (i < this.songs.size()) {
                    try {
                        if (this.songs.get(i).name.equals(song.name)) {
                            is_already_added = true;
                            break;
                        }
                    } catch (Exception e) {
                    }
                    i++;
                }
                // Duplicates stop here with a toast, so is_already_added is false past this point
                // and is reused below to mean the song is accepted.
                if (is_already_added) {
                    resources = getResources();
                    AppApplication.showCustomToast(this, resources.getString(R.string.already_added_message));
                    return;
                }
                // Example: with "a.mp3" first in the list, "b.mp3" is accepted while "c.wav" gets
                // the format-mismatch toast; an empty list accepts any file.
                String playPath = song.path;
                // Only files with the same extension as the first one can be mixed
                if (this.songs.size() == 0 || MediaUtils.getFileExtension(this.songs.get(0).path).equals(MediaUtils.getFileExtension(playPath))) {
                    is_already_added = true;
                }
                if (is_already_added) {
                    this.songs.add(song);
                    this.adapter.items = this.songs;
                    this.adapter.notifyDataSetChanged();
                    if (this.songs.size() != 0) {
                        this.addedText.setVisibility(0);
                        return;
                    } else {
                        this.addedText.setVisibility(8);
                        return;
                    }
                }
                // Reached only when the extension test failed.
                resources = getResources();
                AppApplication.showCustomToast(this, resources.getString(R.string.formate_not_match));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the join screen; the title and button labels are replaced just below.
        setContentView(R.layout.activity_join_preview);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.songRecycler = (RecyclerView) findViewById(R.id.song_recycler);
        this.mergeAudioLayout = (RelativeLayout) findViewById(R.id.merge_audio);
        this.addAudioLayout = (LinearLayout) findViewById(R.id.add_audio);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        this.addedText = (MyTextView) findViewById(R.id.added_text);
        this.titleText = (MyTextView) findViewById(R.id.title);
        this.buttonText = (MyTextView) findViewById(R.id.button_text);
        this.titleText.setText(getResources().getString(R.string.audio_mixer));
        this.buttonText.setText(getResources().getString(R.string.mix_audio));
        this.songs = new ArrayList<>();
        this.songRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.songRecycler.setHasFixedSize(true);
        // The drag helper responds to touches that begin on the reorder handle and reports moves
        // to MixAudioMoveListener. Reordering can change which file is first, and with it the
        // extension that new picks must match.
        ReorderTouchHelper reorderTouchHelper = new ReorderTouchHelper();
        reorderTouchHelper.dragHandleId = R.id.reorder;
        reorderTouchHelper.listener = new MixAudioMoveListener(this);
        this.songRecycler.addItemDecoration(reorderTouchHelper);
        this.songRecycler.addOnItemTouchListener(reorderTouchHelper);
        this.songRecycler.addOnScrollListener(reorderTouchHelper.scrollListener);
        // adapter.items is reassigned to songs after each change, before notifyDataSetChanged.
        this.adapter = new AudioJoinPreviewAdapter(this, this.songs);
        this.adapter.listener = this;
        this.songRecycler.setAdapter(this.adapter);
        this.cancelLayout.setOnClickListener(new MixAudioBackListener(this));
        this.backArrow.setOnClickListener(new MixAudioBackListener2(this));
        this.addAudioLayout.setOnClickListener(new MixAudioAddListener(this));
        this.mergeAudioLayout.setOnClickListener(new MixAudioNextListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
