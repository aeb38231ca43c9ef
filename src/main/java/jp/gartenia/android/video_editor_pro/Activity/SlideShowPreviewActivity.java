/*
 * Queries the media store for image file paths, orders them with FileDateComparator and shows them
 * in a two-column grid through SelectableImageAdapter, together with a map from position to
 * checked state. The options menu offers three comparators. Each sort re-orders imagePaths in
 * place and rebuilds that map from the adapter's selectedPaths, so ticks follow their paths rather
 * than their old positions. Back and next clicks go to listener objects that receive this
 * activity. fromWhere, read from the intent extras, changes only the title here.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import adapter.SelectableImageAdapter;
import app.listeners.FileDateComparator;
import app.listeners.SlideShowBackClickListener;
import app.listeners.SlideShowDateComparator;
import app.listeners.SlideShowNameComparator;
import app.listeners.SlideShowNextClickListener;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/**
 * Picks 2 to 10 images from the device for the image stitch ("from_where" = "image_stitch") or
 * the slide show ("slide_show"). Next passes the picked paths, in the order they were tapped, to
 * the screen of that tool as "image_list".
 */
public class SlideShowPreviewActivity extends AppCompatActivity {
    /**
     * Menu item ids, added in onCreateOptionsMenu and matched in onOptionsItemSelected, so they
     * must stay distinct.
     */
    private static final int SORT_NEWEST = 1;
    private static final int SORT_OLDEST = 2;
    private static final int SORT_NAME = 3;

    public String fromWhere;
    public SelectableImageAdapter imageAdapter;
    public ArrayList<String> imagePaths;
    public RecyclerView imageRecycler;
    public ImageView backArrow;
    public RelativeLayout nextLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_show_preview);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras fromWhere stays null; the literal-first equals below then yields
            // false and the layout's own title stays.
            this.fromWhere = extras.getString("from_where");
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if ("image_stitch".equals(this.fromWhere)) {
            ((MyTextView) findViewById(R.id.title)).setText(R.string.image_stitch);
        }
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.imageRecycler = (RecyclerView) findViewById(R.id.song_recycler);
        this.nextLayout = (RelativeLayout) findViewById(R.id.merge_audio);

        // Every image the media store knows, newest file first.
        ArrayList<String> paths = new ArrayList<>();
        // Only the _data column (the file path) is read, with no selection or sort order, so every
        // image row comes back; a null cursor leaves the list empty and the grid blank.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
            // column.
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(columnIndex));
            }
            cursor.close();
        }
        Collections.sort(paths, new FileDateComparator(this));
        this.imagePaths = paths;

        this.imageRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        this.imageRecycler.setHasFixedSize(true);
        // The picked list starts empty, so every position maps to false.
        this.imageAdapter = new SelectableImageAdapter(this, this.imagePaths, checkedStatesFor(this.imagePaths, new ArrayList<>()));
        this.imageRecycler.setAdapter(this.imageAdapter);
        this.backArrow.setOnClickListener(new SlideShowBackClickListener(this));
        this.nextLayout.setOnClickListener(new SlideShowNextClickListener(this));
    }

    /** One entry per position: true where the path is among the picked ones. */
    private static HashMap<Integer, Boolean> checkedStatesFor(ArrayList<String> paths, ArrayList<String> picked) {
        HashMap<Integer, Boolean> states = new HashMap<>();
        for (int i = 0; i < paths.size(); i++) {
            // contains scans the picked list, so building costs paths times picked; a path listed
            // twice gets true at both positions. Example: paths [a, b, c] with picked [c] gives
            // {0: false, 1: false, 2: true}.
            states.put(i, picked.contains(paths.get(i)));
        }
        return states;
    }

    /** Re-orders the grid; the picked images and their tap order stay as they are. */
    public void sortImages(Comparator<String> comparator) {
        // The sort must run before the map is built, because the map's keys are positions in the
        // new order.
        Collections.sort(this.imagePaths, comparator);
        this.imageAdapter.updateData(this.imagePaths, checkedStatesFor(this.imagePaths, this.imageAdapter.selectedPaths));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, SORT_NEWEST, Menu.NONE, R.string.sort_newest_first);
        menu.add(Menu.NONE, SORT_OLDEST, Menu.NONE, R.string.sort_oldest_first);
        menu.add(Menu.NONE, SORT_NAME, Menu.NONE, R.string.sort_by_name);
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids not listed here, such as the toolbar's home button, fall to the default branch
        // and go to super.
        switch (item.getItemId()) {
            case SORT_NEWEST:
                sortImages(new FileDateComparator(this));
                return true;
            case SORT_OLDEST:
                sortImages(new SlideShowDateComparator(this));
                return true;
            case SORT_NAME:
                sortImages(new SlideShowNameComparator(this));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
