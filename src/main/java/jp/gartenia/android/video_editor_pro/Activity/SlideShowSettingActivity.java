/*
 * Shows the image paths passed in the "image_list" extra as a two-column preview grid, with two
 * seek bars whose listeners, like the click listeners, receive this activity and work on its
 * public fields. Once the views are bound, SizeLoadTask decodes every image off the main thread,
 * records each decoded width and height, and raises both bars' maximum to the largest single
 * dimension found. The options menu opens NewCollectionActivity, shares the app, or opens the
 * store listing through AppApplication.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import adapter.JoinPreviewAdapter3;
import app.listeners.SlideShowBackClickListener2;
import app.listeners.SlideShowBackListener;
import app.listeners.SlideShowSaveListener;
import app.listeners.SlideShowSeekBarChangeListener;
import app.listeners.SlideShowSeekListener;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class SlideShowSettingActivity extends AppCompatActivity {

    /**
     * Paths from the launching intent. This stays null when the intent carries no extras, and
     * SizeLoadTask then records nothing.
     */
    public ArrayList<String> imageList;
    public RecyclerView recyclerView;
    public RelativeLayout cutNowLayout;
    public RelativeLayout cancelLayout;
    public SeekBar rangeSeekBar;
    public SeekBar rangeSeekBar2;
    public ImageView backArrow;
    /**
     * Created empty in onCreate; nothing in this class adds to it.
     */
    public ArrayList<String> pathList;
    /**
     * Filled by SizeLoadTask with one entry per decoded image, as is width. Files that fail to
     * decode are skipped, so an index here need not match the same index in imageList.
     */
    public ArrayList<Integer> height=new ArrayList<>();
    /**
     * Filled by SizeLoadTask after both dimension loops finish and read only for its maximum.
     */
    public ArrayList<Integer> minValue = new ArrayList<>();
    public ArrayList<Integer> width = new ArrayList<>();
    public MyTextView minValueText;
    public MyTextView maxValueText;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_show_setting);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.imageList = extras.getStringArrayList("image_list");
        }
        this.pathList = new ArrayList<>();
        this.recyclerView = (RecyclerView) findViewById(R.id.song_recycler);
        this.cutNowLayout = (RelativeLayout) findViewById(R.id.make_slideshow);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        this.rangeSeekBar = (SeekBar) findViewById(R.id.heightseekbar);
        this.rangeSeekBar2 = (SeekBar) findViewById(R.id.widthseekbar);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.minValueText = (MyTextView) findViewById(R.id.widthtext);
        this.maxValueText = (MyTextView) findViewById(R.id.heighttext);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Two columns. setHasFixedSize tells the RecyclerView that adapter changes never change
        // its own size, so it can skip re-measuring.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setHasFixedSize(true);
        JoinPreviewAdapter3 previewAdapter = new JoinPreviewAdapter3(this, this.imageList);
        this.recyclerView.setAdapter(previewAdapter);
        // Started after the adapter is set, so the grid shows at once while sizes are read in the
        // background. Until the task finishes, the bars keep the maximum set in the layout.
        new SizeLoadTask().execute(new Void[0]);
        // Each listener is handed the activity itself so it can reach the seek bars, text views
        // and lists declared above.
        this.cancelLayout.setOnClickListener(new SlideShowBackListener(this));
        this.backArrow.setOnClickListener(new SlideShowBackClickListener2(this));
        this.cutNowLayout.setOnClickListener(new SlideShowSaveListener(this));
        this.rangeSeekBar.setOnSeekBarChangeListener(new SlideShowSeekListener(this));
        this.rangeSeekBar2.setOnSeekBarChangeListener(new SlideShowSeekBarChangeListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu, menu);
        return true;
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
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens NewCollectionActivity on top of this screen without finishing it, so Back
            // returns here.
            case R.id.action_savefile:
                Intent intent = new Intent(this, NewCollectionActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_share:
                AppApplication.shareApp(this);
                return true;
            case R.id.action_rate:
                AppApplication.openPlayStoreListing(this);
                return true;
            // Consumed without any action, so the toolbar's home button does nothing on this
            // screen.
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Background task that only measures images; onPostExecute adds nothing beyond the superclass
     * call.
     */
    public class SizeLoadTask extends AsyncTask<Void, Void, Void> {
        public SizeLoadTask() {
        }

        @Override
        public Void doInBackground(Void... arg0) {
            if (SlideShowSettingActivity.this.imageList != null) {
                for (int i = 0; i < SlideShowSettingActivity.this.imageList.size(); i++) {
                    // Decodes the full bitmap just to read its size. A path that is missing or not
                    // an image yields null.
                    Bitmap mImgBitmap = BitmapFactory.decodeFile(new File(imageList.get(i)).getAbsolutePath());
                    // Unreadable files are skipped rather than ending the loop. Example: with
                    // three paths where the second cannot be decoded, width and height each end
                    // with two entries.
                    if (mImgBitmap == null) {
                        continue;
                    }
                    int imageWidth = mImgBitmap.getWidth();
                    int imageHeight = mImgBitmap.getHeight();
                    width.add(imageWidth);
                    height.add(imageHeight);
                }
                // Widths and heights share one list so a single max covers both axes; when no
                // image could be decoded, the bars keep their layout max.
                minValue.addAll(width);
                minValue.addAll(height);
                if (!minValue.isEmpty()) {
                    // Example: images of 1920x1080 and 800x1200 give minValue [1920, 800, 1080,
                    // 1200], so both bars get a maximum of 1920.
                    rangeSeekBar.setMax(Collections.max(minValue));
                    rangeSeekBar2.setMax(Collections.max(minValue));
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void arg0) {
            super.onPostExecute(arg0);
        }
    }
}
