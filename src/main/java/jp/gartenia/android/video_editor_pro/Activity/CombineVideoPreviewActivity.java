/*
 * Collects video clips to merge into one file. Each clip returned under this activity's request
 * code is appended to the shared list only if it matches the first clip's file extension and frame
 * resolution. The list is shown in a vertical RecyclerView with a ReorderTouchHelper attached, and
 * rows are removed through the onRemoveVideo callback. The same list object is held by the
 * activity and the adapter, and showFileNameDialog hands it to NewAddedProgressActivity. Clicks on
 * the add, start, cancel and back views go to separate listener classes that are each built with
 * this activity.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import ui.DialogLayoutHelper;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import adapter.AudioListAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.MediaUtils;
import app.listeners.CombineVideoAddClickListener;
import app.listeners.CombineVideoBackListener;
import app.listeners.CombineVideoBackListener2;
import app.listeners.CombinePreviewMoveListener;
import app.listeners.CombineVideoStartListener;

import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import ua.AudioActionCallback;

import model.AudioItem;
import model.VideoItem;

import reorder.ReorderTouchHelper;

public class CombineVideoPreviewActivity extends AppCompatActivity implements AudioActionCallback {
    public LinearLayout addVideoButton;
    public MyTextView addedText;
    public ImageView backArrow;
    public RecyclerView videoRecycler;
    public RelativeLayout combineVideoLayout;
    public RelativeLayout cancelLayout;
    /**
     * Copied from the "video_type" extra and forwarded unchanged by showFileNameDialog. It stays
     * null when the starting intent has no extras.
     */
    public String videoType;
    /**
     * Ordered clips to merge. The first element is the reference for every format and resolution
     * check, and the source of the default file name.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public AudioListAdapter adapter;
    /**
     * onActivityResult handles only results carrying this code.
     */
    public int requestCode = 741;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_video_preview);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoType = bundle.getString("video_type");
        }



        videoRecycler = findViewById(R.id.song_recycler);
        addedText = findViewById(R.id.added_text);
        backArrow = findViewById(R.id.back_arrow);
        addVideoButton = findViewById(R.id.add_video);
        cancelLayout = findViewById(R.id.cancel_layout);
        combineVideoLayout = findViewById(R.id.combine_video);

        videoRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        videoRecycler.setHasFixedSize(true);
        // One helper instance is registered as item decoration, touch listener and scroll
        // listener, with the reorder view as its drag handle and a CombinePreviewMoveListener
        // built with this activity.
        ReorderTouchHelper reorderTouchHelper = new ReorderTouchHelper();
        reorderTouchHelper.dragHandleId = R.id.reorder;
        reorderTouchHelper.listener = new CombinePreviewMoveListener(this);
        videoRecycler.addItemDecoration(reorderTouchHelper);
        videoRecycler.addOnItemTouchListener(reorderTouchHelper);
        videoRecycler.addOnScrollListener(reorderTouchHelper.scrollListener);
        // The adapter gets the shared list and this activity as its callback, so row removals
        // arrive in onRemoveVideo.
        adapter = new AudioListAdapter(this, videos);
        adapter.listener = this;
        videoRecycler.setAdapter(adapter);
        combineVideoLayout.setOnClickListener(new CombineVideoStartListener(this));
        cancelLayout.setOnClickListener(new CombineVideoBackListener(this));
        backArrow.setOnClickListener(new CombineVideoBackListener2(this));
        addVideoButton.setOnClickListener(new CombineVideoAddClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, hence this.requestCode. Cancelled picks and results for
        // other codes are ignored.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            VideoItem video = data.getParcelableExtra("video");
                if (video != null) {
                    // The first clip is accepted without any check and becomes the reference for
                    // every later one.
                    if (videos.size() != 0) {
                    String path = video.path;
                    // only clips with the same container format and resolution can be combined
                    if ((videos.size() == 0 || MediaUtils.getFileExtension(videos.get(0).path).equals(MediaUtils.getFileExtension(path)))) {
                        // Example: the first clip decodes to "1920x1080" and the new one to
                        // "1280x720". The strings differ, so only the resolution_alert toast is
                        // shown and the list is unchanged.
                        String resolution1 = getResolution(videos.get(0));
                        String resolution2 = getResolution(video);
                        // A null on either side means no frame could be read. That case is
                        // reported with its own message, not as a mismatch.
                        if (resolution1 != null && resolution2 != null) {
                            if (resolution1.equals(resolution2)) {
                                videos.add(video);
                            } else {
                                AppApplication.showCustomToast(CombineVideoPreviewActivity.this, getResources().getString(R.string.resolution_alert));
                            }
                        } else {
                            AppApplication.showCustomToast(CombineVideoPreviewActivity.this, getResources().getString(R.string.resolution_error));
                        }
                    } else {
                        AppApplication.showCustomToast(CombineVideoPreviewActivity.this, getResources().getString(R.string.formate_not_match));
                    }
                } else {
                    videos.add(video);
                }
                // This refresh runs after every OK result, including a rejected clip, so the label
                // always matches the current list size.
                if (videos.size() > 0) {
                    adapter.items = videos;
                    adapter.notifyDataSetChanged();
                    addedText.setVisibility(View.VISIBLE);
                } else {
                    addedText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens video.path, decodes one frame with getFrameAtTime() and joins its width and height as
     * "WIDTHxHEIGHT", so 1280 and 720 give "1280x720". Any exception, including one from a null
     * frame, leaves the result null. Callers compare these strings for equality, so "1080x1920"
     * and "1920x1080" count as different.
     */
    public final String getResolution(VideoItem video) {
        String resolution = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.path);
            Bitmap frame = retriever.getFrameAtTime();
            int width = frame.getWidth();
            int height = frame.getHeight();
            resolution = width + "x" + height;
        } catch (Exception e) {
            // resolution could not be read
        } finally {
            try {
                // Because this runs in finally, the retriever is freed whether or not decoding
                // worked. A failed release does not change the returned value.
                retriever.release();
            } catch (Exception e) {
                // retriever could not be released
            }
        }
        return resolution;
    }



    @Override
    public void onRemoveAudio(AudioItem song, int position) {

    }

    /**
     * Needs at least one clip, because the default name comes from videos.get(0).title. Touches
     * outside do not close the dialog. Only the cancel icon, the cancel text or OK with a
     * non-empty name close it.
     */
    public void showFileNameDialog() {

        final Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);

        View view = DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.cancel_image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final MyEditText fileNameEdit = dialog.findViewById(R.id.filename_edittext);
        final MyTextView errorText = (MyTextView) dialog.findViewById(R.id.error_message_text);
        // The helper gets the first clip's title, the name field and the dialog. The view it
        // returns receives the confirm handler below.
        View ok = util.AppHelpers.prefillTimestampedName(videos.get(0).title, fileNameEdit, dialog, R.id.ok_text);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = fileNameEdit.getText().toString();
                // An empty name keeps the dialog open and shows the error text. A name made only
                // of spaces is not empty and passes.
                if (name.isEmpty()) {
                    errorText.setVisibility(View.VISIBLE);
                    AppApplication.clearTextOnEdit(fileNameEdit, errorText);
                    return;
                }
                dialog.dismiss();
                Intent intent = new Intent(CombineVideoPreviewActivity.this, NewAddedProgressActivity.class);
                // The progress screen gets the whole list in its current order, plus the chosen
                // name, the video type and the "combine_video" marker.
                intent.putExtra("selected_video_list", videos);
                intent.putExtra("file_name", name);
                intent.putExtra("video_type", videoType);
                intent.putExtra("from_where", "combine_video");
                startActivity(intent);
            }
        });
        View no = dialog.findViewById(R.id.cancel_text);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onRemoveVideo(VideoItem video, int position) {
        // The position comes from the adapter and removes by index, so it must be a valid index
        // into videos.
        videos.remove(position);
        // When the list is empty, the label is hidden and the adapter is still told about the
        // removal, so the last row goes too.
        if (videos.size() > 0) {
            adapter.items = videos;
            adapter.notifyDataSetChanged();
            addedText.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
            addedText.setVisibility(View.GONE);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
