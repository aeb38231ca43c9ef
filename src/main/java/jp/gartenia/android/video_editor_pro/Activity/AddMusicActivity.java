/*
 * Keeps a combined list of picked media items, shown by JoinPreviewAdapter, alongside separate
 * video and audio lists. onCreate reads the from_where extra for the texts, sets up the list and
 * attaches the click listeners. onActivityResult appends each pick to musicList and to the
 * matching typed list, then dims that button. onRemoveVideo, reached through adapter.listener,
 * undoes one entry. The adapter holds the same musicList instance, so each change is followed by
 * notifyDataSetChanged.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.JoinPreviewAdapter;

import app.listeners.AddMusicBackListener;
import app.listeners.AddMusicPickListener;
import app.listeners.AddMusicPreviewClickListener;
import app.listeners.AddMusicVideoPickListener;

import ua.AudioActionCallback;

import java.net.URLConnection;
import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import model.AudioItem;
import model.VideoItem;

public class AddMusicActivity extends AppCompatActivity implements AudioActionCallback {

    /**
     * onActivityResult adds results with the first code to videoList and results with the second
     * to audioList; any other code is ignored.
     */
    public int VIDEO_SELECT_REQUEST_CODE = 4512;
    public int AUDIO_SELECT_REQUEST_CODE = 8465;

    public RecyclerView songRecycler;

    /**
     * Ordered list of all picked items shown in the recycler; onRemoveVideo removes from it by the
     * position it receives.
     */
    public ArrayList<VideoItem> musicList;

    /**
     * Taken from the from_where extra; only "add_music" and "replace_audio" change the texts, and
     * other values keep the layout's text.
     */
    public String fromWhere;

    public JoinPreviewAdapter adapter;

    public ImageView backArrow;

    /**
     * Items picked as videos; in onRemoveVideo, membership here decides which button is restored.
     */
    public ArrayList<VideoItem> videoList;

    /**
     * Items picked through the audio request code; onRemoveVideo checks this list before falling
     * back to the type guessed from the file name.
     */
    public ArrayList<VideoItem> audioList;

    public RelativeLayout addAudioLayout;
    public RelativeLayout addVideoLayout;
    public RelativeLayout mergeAudioLayout;

    public MyTextView title;
    public MyTextView btnTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_music);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromWhere = bundle.getString("from_where");
        }

        backArrow = findViewById(R.id.back_arrow);
        songRecycler = findViewById(R.id.song_recycler);
        mergeAudioLayout = findViewById(R.id.merge_audio);
        addAudioLayout = findViewById(R.id.add_audio);
        addVideoLayout = findViewById(R.id.add_video);
        title = findViewById(R.id.title);
        btnTitle = findViewById(R.id.btn_title);

        // Created before the adapter so the adapter receives this same musicList instance.
        musicList = new ArrayList<>();
        videoList = new ArrayList<>();
        audioList = new ArrayList<>();

        if (fromWhere.equals("add_music")) {
            title.setText(getResources().getString(R.string.add_music));
            btnTitle.setText(getResources().getString(R.string.add_music));
        } else if (fromWhere.equals("replace_audio")) {
            title.setText(getResources().getString(R.string.replace_audio));
            btnTitle.setText(getResources().getString(R.string.replace_audio));
        }

        RelativeLayout addLayout = findViewById(R.id.addlayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        songRecycler.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that item changes do not change the recycler's own size.
        songRecycler.setHasFixedSize(true);

        // The adapter shares musicList, and removals come back through onRemoveVideo.
        adapter = new JoinPreviewAdapter(this, musicList);
        adapter.listener = this;
        songRecycler.setAdapter(adapter);

        backArrow.setOnClickListener(new AddMusicBackListener(this));

        addVideoLayout.setOnClickListener(new AddMusicVideoPickListener(this));

        addAudioLayout.setOnClickListener(new AddMusicPickListener(this));

        mergeAudioLayout.setOnClickListener(new AddMusicPreviewClickListener(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRemoveAudio(AudioItem song, int position) {

    }

    @Override
    public void onRemoveVideo(VideoItem song, int position) {
        try {

            // The slot comes from the typed list that holds the item; the type guessed from the
            // file name is used only when neither list holds it.
            String mimeType = URLConnection.guessContentTypeFromName(song.path);
            // For example, an item held in audioList counts as audio even if its name guesses as a
            // video type, and an item in neither list with no guessable type also counts as audio.
            boolean isVideo = videoList.contains(song)
                    || (!audioList.contains(song) && mimeType != null && mimeType.startsWith("video"));
            if (isVideo) {
                // Removes the first entry of the chosen typed list and restores that button from
                // the 0.7 dim to full opacity.
                videoList.remove(0);
                addVideoLayout.setAlpha(1);
            } else {
                audioList.remove(0);
                addAudioLayout.setAlpha(1);
            }
            // Any exception in this block, such as an empty typed list or an out-of-range
            // position, is caught and only logged.
            musicList.remove(position);
            adapter.items = musicList;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("error", "error");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, so cancelled results and results without an intent are
        // ignored.
        if (requestCode == VIDEO_SELECT_REQUEST_CODE && resultCode == -1 && intent != null) {
            Bundle extras = intent.getExtras();
            // A missing "video" extra gives null and nothing is added; the audio branch below
            // reads the same key.
            VideoItem item = (VideoItem) extras.getParcelable("video");
            if (item != null) {
                musicList.add(item);
                videoList.add(item);
                adapter.items = musicList;
                adapter.notifyDataSetChanged();
                // The 0.7 alpha marks that a video has been picked; onRemoveVideo sets it back to
                // 1.
                addVideoLayout.setAlpha(0.7f);

            }

        }
        if (requestCode == AUDIO_SELECT_REQUEST_CODE && resultCode == -1 && intent != null) {
            Bundle extras = intent.getExtras();
            VideoItem item = (VideoItem) extras.getParcelable("video");
            if (item != null) {
                musicList.add(item);
                audioList.add(item);
                adapter.items = musicList;
                adapter.notifyDataSetChanged();
                addAudioLayout.setAlpha(0.7f);
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
