/*
 * Shows the files found in the saved-frames folder named by the "save_path" extra in a two-column
 * grid, or a no-data panel when the folder yields none. onCreate clears the static path list and
 * starts LoadFramesTask. The task scans the folder off the main thread and publishes the list
 * through the static field, then builds the adapter on the main thread. A tap reaches
 * onRemoveAudio through the adapter's listener and opens FramePreviewActivity at the tapped
 * position in the same folder.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.listeners.ShowFrameBackListener;

import ua.AudioActionCallback;

import model.AudioItem;
import model.VideoItem;

import adapter.PathPreviewAdapter;

public class ShowCreatedAllFrameActivity extends AppCompatActivity implements AudioActionCallback {
    /**
     * Static fields are shared by every instance of this activity and written by the task; each
     * onCreate replaces the list and the two panels.
     */
    public static PathPreviewAdapter adapter;

    public static ArrayList<String> framePaths;

    public static RelativeLayout noDataLayout;

    public static LinearLayout dataLayout;

    public RecyclerView recyclerView;

    public ImageView backArrow;

    public RelativeLayout mergeAudioLayout;

    public String savePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the slide show preview layout, hiding its merge-audio row (8 is View.GONE) and
        // replacing its title text.
        setContentView(R.layout.activity_slide_show_preview);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.savePath = extras.getString("save_path");
        }
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.recyclerView = (RecyclerView) findViewById(R.id.song_recycler);
        this.mergeAudioLayout = (RelativeLayout) findViewById(R.id.merge_audio);
        noDataLayout = (RelativeLayout) findViewById(R.id.no_data_relative);
        dataLayout = (LinearLayout) findViewById(R.id.data_layout);
        this.mergeAudioLayout.setVisibility(8);
        ((MyTextView) findViewById(R.id.title)).setText(getResources().getString(R.string.extract_frame));
        framePaths = new ArrayList();
        // The constructor argument is not kept, so null is accepted; the single empty string
        // passed to execute is not read by doInBackground.
        new LoadFramesTask(null).execute(new String[]{""});
        this.backArrow.setOnClickListener(new ShowFrameBackListener(this));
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

    @Override
    public void onRemoveVideo(VideoItem item, int clickPosition) {
    }

    @Override
    public void onRemoveAudio(AudioItem item, int clickPosition) {
        // Called by PathPreviewAdapter for a tapped frame; the extras name the folder and
        // position, under a key spelled "frome_where" that the receiver must read with the same
        // spelling.
        Intent intent = new Intent(this, FramePreviewActivity.class);
        intent.putExtra("save_path", this.savePath);
        intent.putExtra("frome_where", "extract_frame");
        intent.putExtra("position", clickPosition);
        startActivity(intent);
    }

    public class LoadFramesTask extends AsyncTask {
        public LoadFramesTask(ShowFrameBackListener listener) {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] strings) {
            String pathName = ShowCreatedAllFrameActivity.this.savePath;
            ArrayList<String> framePaths = new ArrayList<String>();
            // listFiles returns null when the path is not a readable directory; the list then
            // stays empty and the no-data panel appears. It also gives no guaranteed order, so
            // grid order follows the file system.
            File[] files = new File(pathName).listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // Keeps only regular files, skipping subfolders and the .nomedia marker: a
                    // folder with a.jpg, b.jpg, .nomedia and one subfolder gives two paths.
                    if (files[i].isFile() && !files[i].getName().equalsIgnoreCase(".nomedia")) {
                        framePaths.add(files[i].getAbsolutePath());
                    }
                }
            }
            // The result is published through the static field, which onPostExecute reads on the
            // main thread; the "Executed" return value is not used.
            ShowCreatedAllFrameActivity.framePaths = framePaths;
            return "Executed";
        }

        @Override
        public void onPostExecute(Object result) {
            // An empty result hides the data panel and shows the no-data panel (8 is View.GONE, 0
            // is View.VISIBLE), and no adapter is set.
            if (framePaths == null || framePaths.size() == 0) {
                dataLayout.setVisibility(8);
                noDataLayout.setVisibility(0);
                return;
            }
            ShowCreatedAllFrameActivity.this.recyclerView.setLayoutManager(new GridLayoutManager(ShowCreatedAllFrameActivity.this, 2));
            ShowCreatedAllFrameActivity.this.recyclerView.setHasFixedSize(true);
            // The adapter is stored statically and routes taps back to this activity through its
            // listener field.
            ShowCreatedAllFrameActivity.adapter = new PathPreviewAdapter(ShowCreatedAllFrameActivity.this, framePaths);
            ShowCreatedAllFrameActivity.adapter.listener = ShowCreatedAllFrameActivity.this;
            ShowCreatedAllFrameActivity.this.recyclerView.setAdapter(adapter);
        }
    }
}
