/*
 * Builds an ordered list of audio files to join, with no two entries sharing a name. The add
 * button starts a song picker whose result returns through onActivityResult as an AudioItem under
 * "song". New items go to the end of songs, the list the adapter shows, and a name already listed
 * is refused with a toast. Rows can be removed through the adapter's onRemoveAudio callback and
 * reordered by dragging a row's handle via ReorderTouchHelper. After each change, addedText is
 * shown while the list has entries and hidden when it is empty.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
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

import app.listeners.JoinPreviewBackClickListener;
import app.listeners.JoinPreviewBackListener;
import app.listeners.JoinPreviewMoveListener;
import app.listeners.JoinPreviewSaveClickListener;
import app.listeners.JoinPreviewSongPickClickListener;

import adapter.AudioJoinPreviewAdapter;

import ua.AudioActionCallback;

import model.AudioItem;
import model.VideoItem;

import reorder.ReorderTouchHelper;

public class JoinPreviewActivity extends AppCompatActivity implements AudioActionCallback {
    public ImageView backArrow;
    public LinearLayout addAudioLayout;
    public RelativeLayout mergeAudioLayout;
    public ArrayList<AudioItem> songs;
    public RelativeLayout cancelLayout;
    /**
     * Only results carrying this request code are read in onActivityResult.
     */
    public int songRequestCode = 4512;
    public MyTextView addedText;
    public RecyclerView songRecycler;
    public AudioJoinPreviewAdapter adapter;

    /**
     * Left empty; this screen holds audio only.
     */
    @Override
    public void onRemoveVideo(VideoItem video, int position) {
    }

    @Override
    public void onRemoveAudio(AudioItem song, int position) {
        // position is the adapter position, so it indexes songs directly; the adapter is then
        // pointed at the list again and fully redrawn.
        this.songs.remove(position);
        this.adapter.items = this.songs;
        this.adapter.notifyDataSetChanged();
        if (this.songs.size() != 0) {
            // 0 is View.VISIBLE and 8 is View.GONE, so the label shows only while at least one
            // song is listed.
            this.addedText.setVisibility(0);
        } else {
            this.addedText.setVisibility(8);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled picks and other request codes are ignored.
        if (requestCode == this.songRequestCode && resultCode == -1 && data != null) {
            AudioItem song = (AudioItem) data.getExtras().getParcelable("song");
            if (song != null) {
                boolean is_already_added = false;
                // Linear scan for a listed song with the same name; an exception on one entry,
                // such as from a null name, is swallowed and that entry counts as no match.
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
                // Example: if "a.mp3" is already listed, picking it again shows the already-added
                // toast and leaves the list unchanged.
                if (is_already_added) {
                    AppApplication.showCustomToast(this, getResources().getString(R.string.already_added_message));
                    return;
                }
                // Appended at the end, so join order follows pick order until rows are dragged.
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
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_preview);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.songRecycler = (RecyclerView) findViewById(R.id.song_recycler);
        this.mergeAudioLayout = (RelativeLayout) findViewById(R.id.merge_audio);
        this.addAudioLayout = (LinearLayout) findViewById(R.id.add_audio);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        this.addedText = (MyTextView) findViewById(R.id.added_text);
        this.songs = new ArrayList<>();
        this.songRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.songRecycler.setHasFixedSize(true);
        // The drag helper reacts to touches that start on the view with id reorder. It is
        // registered as item decoration, touch listener and scroll listener, and
        // JoinPreviewMoveListener receives the moves.
        ReorderTouchHelper reorderTouchHelper = new ReorderTouchHelper();
        reorderTouchHelper.dragHandleId = R.id.reorder;
        reorderTouchHelper.listener = new JoinPreviewMoveListener(this);
        this.songRecycler.addItemDecoration(reorderTouchHelper);
        this.songRecycler.addOnItemTouchListener(reorderTouchHelper);
        this.songRecycler.addOnScrollListener(reorderTouchHelper.scrollListener);
        // onRemoveAudio and onActivityResult reassign adapter.items to songs before notifying, so
        // the adapter shows this list.
        this.adapter = new AudioJoinPreviewAdapter(this, this.songs);
        this.adapter.listener = this;
        this.songRecycler.setAdapter(this.adapter);
        this.cancelLayout.setOnClickListener(new JoinPreviewBackClickListener(this));
        this.backArrow.setOnClickListener(new JoinPreviewBackListener(this));
        this.addAudioLayout.setOnClickListener(new JoinPreviewSongPickClickListener(this));
        this.mergeAudioLayout.setOnClickListener(new JoinPreviewSaveClickListener(this));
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
