/*
 * Collects the videos to be joined, shows them in a vertical RecyclerView through AudioListAdapter
 * and redraws the list whenever a video is added or removed. Additions arrive through
 * onActivityResult under requestCode. A pick is dropped with a toast when its id is already listed
 * or when its extension differs from the first video's. Removals arrive from the adapter through
 * the AudioActionCallback methods. The videos list is created in onCreate and given to the
 * adapter, so onCreate has to run before either callback, and addedText tracks whether the list is
 * empty.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import adapter.AudioListAdapter;

import app.helper.MediaUtils;

import app.listeners.VideoJoinOptionsListener;
import app.listeners.VideoJoinPreviewBackListener;
import app.listeners.VideoJoinPreviewBackPressListener;
import app.listeners.VideoJoinReorderListener;
import app.listeners.VideoJoinSelectListener;

import ua.AudioActionCallback;

import model.AudioItem;
import model.VideoItem;

import reorder.ReorderTouchHelper;

public class VideoJoinPreviewActivity extends androidx.appcompat.app.AppCompatActivity implements AudioActionCallback {

    public String videoWidth = "1920";
    public String videoHeight = "1080";
    /**
     * Results are handled only when they return under this code with RESULT_OK.
     */
    public int requestCode = 4512;
    public ImageView backArrow;
    public AudioListAdapter adapter;
    public LinearLayout addAudioLayout;
    public RecyclerView songRecycler;
    /**
     * Null until onCreate; after each change the adapter's items field is pointed at this same
     * list.
     */
    public ArrayList<VideoItem> videos;
    public RelativeLayout mergeAudioLayout;
    public RelativeLayout cancelLayout;
    public MyTextView addedText;
    public MyTextView buttonText;
    public MyTextView joinAudioText;
    public MyTextView titleText;
    public RadioGroup radioGroup;
    /**
     * Audio removals are ignored on this screen. Only onRemoveVideo changes the list.
     */
    @Override
    public void onRemoveAudio(AudioItem audio, int position) {

    }

    @Override
    public void onRemoveVideo(VideoItem video, int position) {
        // position must be a valid index, since ArrayList.remove(int) throws for anything else;
        // later entries shift down by one, so removing 1 from [A, B, C] leaves [A, C].
        videos.remove(position);
        adapter.items = videos;
        // A full redraw rather than a per-item notify, so every row is rebound after the shift.
        adapter.notifyDataSetChanged();
        // Hidden again once the last video is removed.
        if (videos.size()!=0){
            addedText.setVisibility(View.VISIBLE);
        }else {
            addedText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        if (i == requestCode && j == RESULT_OK) {
            if (intent!=null){
                Bundle bundle = intent.getExtras();
                // The picked video is expected under the key "video"; a null parcelable is
                // ignored.
                VideoItem video = bundle.getParcelable("video");
                if (video!=null) {
                    boolean canAdd= false;
                    boolean isExisting = false;
                    // Linear scan for the same id that stops at the first match; an exception from
                    // one entry is swallowed so the scan moves on.
                    for (int k = 0; k < videos.size(); k++) {
                        try {
                            if (videos.get(k).id == video.id) {
                                isExisting = true;
                                break;
                            }
                        }catch (Exception ignored){

                        }
                    }

                    // A duplicate leaves the list unchanged and only shows a toast.
                    if (isExisting){
                        AppApplication.showCustomToast(this,getResources().getString(R.string.already_video_added_message));
                    }else {
                        // Holds the whole path of the picked video; only its extension is compared
                        // below.
                        String extension = video.path;
                        // Only videos with the same file extension as the first one can be joined
                        if (videos.size()!=0) {
                            // equals compares the two returned extensions exactly. With a first
                            // video a.mp4, a pick of b.mov gives mp4 against mov, so canAdd stays
                            // false and the format toast appears.
                            if (!MediaUtils.getFileExtension(videos.get(0).path).equals(MediaUtils.getFileExtension(extension))){
                                canAdd = false;
                            }else {
                                canAdd = true;
                            }
                        }else {
                            // With an empty list any extension is accepted, and that first video
                            // then fixes the extension all later picks must share.
                            canAdd = true;
                        }
                        if (canAdd){
                            videos.add(video);
                            adapter.items = videos;
                            adapter.notifyDataSetChanged();
                            // Right after an add the list holds at least one video, so this takes
                            // the visible branch.
                            if (videos.size()!=0){
                                addedText.setVisibility(View.VISIBLE);
                            }else {
                                addedText.setVisibility(View.GONE);
                            }
                        }else {
                            AppApplication.showCustomToast(this,getResources().getString(R.string.formate_not_match));
                        }

                    }
                }
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_join_preview);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        songRecycler = findViewById(R.id.song_recycler);
        mergeAudioLayout = findViewById(R.id.merge_audio);
        addAudioLayout = (LinearLayout) findViewById(R.id.add_audio);
        joinAudioText = (MyTextView) findViewById(R.id.join_audio_text);
        ((ImageView) findViewById(R.id.join_audio_image)).setImageResource(R.drawable.ic_add_video);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        addedText = (MyTextView) findViewById(R.id.added_text);
        buttonText = (MyTextView) findViewById(R.id.button_text);
        titleText = (MyTextView) findViewById(R.id.title);
        joinAudioText.setText(getResources().getString(R.string.add_video));
        titleText.setText(getResources().getString(R.string.join_video));
        buttonText.setText(getResources().getString(R.string.join_video));
        videos = new ArrayList<>();
        songRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        // Tells the RecyclerView that adapter changes do not alter its own size.
        songRecycler.setHasFixedSize(true);
        // The same helper is registered as a decoration, a touch listener and a scroll listener.
        // It is given R.id.reorder as its dragHandleId and a VideoJoinReorderListener for this
        // activity.
        ReorderTouchHelper songRecyclerReorderHelper = new ReorderTouchHelper();
        songRecyclerReorderHelper.dragHandleId = R.id.reorder;
        songRecyclerReorderHelper.listener = new VideoJoinReorderListener(this);
        songRecycler.addItemDecoration(songRecyclerReorderHelper);
        songRecycler.addOnItemTouchListener(songRecyclerReorderHelper);
        songRecycler.addOnScrollListener(songRecyclerReorderHelper.scrollListener);
        adapter = new AudioListAdapter(this,videos);
        // Routes the adapter's removal callbacks to this activity.
        adapter.listener = this;
        songRecycler.setAdapter(adapter);
        // Each click handler is built with this activity and can reach its public fields.
        cancelLayout.setOnClickListener(new VideoJoinPreviewBackListener(this));
        backArrow.setOnClickListener(new VideoJoinPreviewBackPressListener(this));
        addAudioLayout.setOnClickListener(new VideoJoinSelectListener(this));
        mergeAudioLayout.setOnClickListener(new VideoJoinOptionsListener(this));
    }

}
