/*
 * Lists the files in the directory given by the "save_path" extra and shows them in a ViewPager,
 * with a title chosen from the "frome_where" extra. onCreate sets the title, starts LoadFramesTask
 * and gives the pager and each button a listener object constructed with this activity. The task
 * collects paths off the main thread in doInBackground. Then onPostExecute, on the main thread,
 * either shows the no-data layout or attaches an ImagePagerAdapter and opens the page given by the
 * "position" extra.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.listeners.FramePreviewPageListener;
import listeners.FramePreviewShareClickListener;
import listeners.FramePreviewDeleteClickListener;
import app.listeners.FramePreviewBackClickListener;
import app.listeners.FramePreviewNextListener;
import app.listeners.FramePreviewPrevListener;

import adapter.ImagePagerAdapter;

public class FramePreviewActivity extends AppCompatActivity {

    public String savePath;
    public Bundle extras;
    /**
     * Page index from the "position" extra; getInt returns 0 when the key is absent.
     */
    public int startPosition;
    /**
     * Filled by LoadFramesTask; loadedPaths is then pointed at this same list object rather than a
     * copy.
     */
    public ArrayList<String> framePaths = new ArrayList<>();
    /**
     * Null until doInBackground ends; onPostExecute treats null the same as an empty list.
     */
    public ArrayList<String> loadedPaths;
    public ImagePagerAdapter pagerAdapter;
    public ViewPager pager;
    public RelativeLayout rightArrow;
    public ImageView backArrow;
    public MyTextView titleText;
    public RelativeLayout leftArrow;
    public String fromWhere;
    public RelativeLayout shareLayout;
    public RelativeLayout deleteLayout;
    public RelativeLayout noDataLayout;
    public LinearLayout dataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_preview);

        extras = getIntent().getExtras();
        if (extras != null) {
            savePath = extras.getString("save_path");
            startPosition = extras.getInt("position");
            fromWhere = extras.getString("frome_where");
        }
        rightArrow = findViewById(R.id.right_arrow);
        backArrow = findViewById(R.id.back_arrow);
        leftArrow = findViewById(R.id.left_arrow);
        noDataLayout = findViewById(R.id.no_data_relative);
        dataLayout = findViewById(R.id.data_layout);
        pager = findViewById(R.id.pager);
        deleteLayout = findViewById(R.id.delete_layout);
        shareLayout = findViewById(R.id.share_layout);
        titleText = findViewById(R.id.title);

        // fromWhere must be set: with no extras or no "frome_where" key it is null and equals
        // throws NullPointerException. A value matching none of the five keeps the title text from
        // the layout.
        if (fromWhere.equals("extract_frame")) {
            titleText.setText(getResources().getString(R.string.extract_frame));
        } else if (fromWhere.equals("video_thumbnail_fragment")) {
            titleText.setText(getResources().getString(R.string.video_thumb));
        } else if (fromWhere.equals("stitch_image_fragment")) {
            titleText.setText(getResources().getString(R.string.image_stitch));
        } else if (fromWhere.equals("panorama_fragment")) {
            titleText.setText(getResources().getString(R.string.pano_swipe));
        } else if (fromWhere.equals("image_effect_fragment")) {
            titleText.setText(getResources().getString(R.string.image_effect));
        }
        // The constructor ignores its argument and doInBackground never reads the string passed
        // here; the pager only gets an adapter later, in onPostExecute.
        new LoadFramesTask(null).execute(new String[]{""});
        pager.setOnPageChangeListener(new FramePreviewPageListener(this));
        shareLayout.setOnClickListener(new FramePreviewShareClickListener(this));
        deleteLayout.setOnClickListener(new FramePreviewDeleteClickListener(this));
        backArrow.setOnClickListener(new FramePreviewBackClickListener(this));
        rightArrow.setOnClickListener(new FramePreviewNextListener(this));
        leftArrow.setOnClickListener(new FramePreviewPrevListener(this));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class LoadFramesTask extends AsyncTask<String, String, String> {

        /**
         * The argument is not stored; the task reaches all its state through
         * FramePreviewActivity.this.
         */
        public LoadFramesTask(FramePreviewPageListener framePreviewPageListener) {

        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... param) {
            // listFiles() returns null when savePath is not a readable directory, leaving
            // framePaths empty and the no-data layout shown.
            File[] listFile = new File(FramePreviewActivity.this.savePath).listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    // Subdirectories and any file named .nomedia, in any letter case, are skipped;
                    // the order is whatever listFiles() returns.
                    if (listFile[i].isFile() && !listFile[i].getName().equalsIgnoreCase(".nomedia")) {
                        framePaths.add(listFile[i].getAbsolutePath());
                    }
                }
            }

            loadedPaths = framePaths;
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {

            // Runs on the main thread after doInBackground, so the views can be changed here.
            if (FramePreviewActivity.this.loadedPaths == null || FramePreviewActivity.this.loadedPaths.size() == 0) {
                FramePreviewActivity.this.dataLayout.setVisibility(View.GONE);
                FramePreviewActivity.this.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                FramePreviewActivity.this.pagerAdapter = new ImagePagerAdapter(FramePreviewActivity.this,
                        FramePreviewActivity.this.loadedPaths);
                FramePreviewActivity.this.pager.setAdapter(FramePreviewActivity.this.pagerAdapter);
                // Example: with three files and a "position" of 1, the pager opens on the second
                // file.
                FramePreviewActivity.this.pager.setCurrentItem(FramePreviewActivity.this.startPosition);
            }
        }
    }

}
