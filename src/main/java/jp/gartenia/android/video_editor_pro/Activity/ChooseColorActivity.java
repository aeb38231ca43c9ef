/*
 * Lets the user pick one of 30 frame colours from a five-column grid and returns it to the caller.
 * onCreate turns the colour resources into an int array, gives it to a ColorAdapter, and sets this
 * activity as the adapter's listener through the AudioActionCallback interface. onRemoveAudio is
 * the path that ends the screen: it looks up the colour at the given position, returns it as the
 * color_code extra with RESULT_OK and finishes.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import app.listeners.ChooseColorBackClickListener;
import adapter.ColorAdapter;
import ua.AudioActionCallback;
import model.AudioItem;
import model.VideoItem;

public class ChooseColorActivity extends AppCompatActivity implements AudioActionCallback {

    /**
     * Resolved ARGB ints, fixed when onCreate runs. The adapter is given this same array.
     */
    public int[] colors;
    public RecyclerView colorRecycler;
    public ImageView backArrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_color);

        // The array order defines the adapter positions. onRemoveAudio uses the click
        // position directly as the index, so valid positions are 0 to 29.
        colors = new int[]{
                getResources().getColor(R.color.frame_clr_1), getResources().getColor(R.color.frame_clr_2), getResources().getColor(R.color.frame_clr_3), getResources().getColor(R.color.frame_clr_4), getResources().getColor(R.color.frame_clr_5),
                getResources().getColor(R.color.frame_clr_6), getResources().getColor(R.color.frame_clr_7), getResources().getColor(R.color.frame_clr_8), getResources().getColor(R.color.frame_clr_9), getResources().getColor(R.color.frame_clr_10),
                getResources().getColor(R.color.frame_clr_11), getResources().getColor(R.color.frame_clr_12), getResources().getColor(R.color.frame_clr_13), getResources().getColor(R.color.frame_clr_14), getResources().getColor(R.color.frame_clr_15),
                getResources().getColor(R.color.frame_clr_16), getResources().getColor(R.color.frame_clr_17), getResources().getColor(R.color.frame_clr_18), getResources().getColor(R.color.frame_clr_19), getResources().getColor(R.color.frame_clr_20),
                getResources().getColor(R.color.frame_clr_21), getResources().getColor(R.color.frame_clr_22), getResources().getColor(R.color.frame_clr_23), getResources().getColor(R.color.frame_clr_24), getResources().getColor(R.color.frame_clr_25),
                getResources().getColor(R.color.frame_clr_26), getResources().getColor(R.color.frame_clr_27), getResources().getColor(R.color.frame_clr_28), getResources().getColor(R.color.frame_clr_29), getResources().getColor(R.color.frame_clr_30)
        };

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        colorRecycler = findViewById(R.id.color_recycler);
        backArrow = findViewById(R.id.back_arrow);

        // Five columns, so the 30 colours fill six rows.
        colorRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        // Tells the RecyclerView its own size does not depend on the adapter's contents, so it
        // need not re-measure itself when items change.
        colorRecycler.setHasFixedSize(true);
        // The list scrolls on its own rather than passing scrolls to a nested-scrolling parent.
        colorRecycler.setNestedScrollingEnabled(false);
        ColorAdapter adapter = new ColorAdapter(colors);
        // The adapter reaches this activity only through the AudioActionCallback methods.
        adapter.listener = this;
        colorRecycler.setAdapter(adapter);

        backArrow.setOnClickListener(new ChooseColorBackClickListener(this));
    }

    @Override
    public void onRemoveVideo(VideoItem videoItem, int position) {

    }

    @Override
    public void onRemoveAudio(AudioItem audioItem, int position) {
        Intent returnIntent = new Intent();
        // The caller reads the int under "color_code"; for example, position 4 returns
        // frame_clr_5. A position outside 0 to 29 throws ArrayIndexOutOfBoundsException before any
        // result is set.
        returnIntent.putExtra("color_code", colors[position]);
        setResult(RESULT_OK, returnIntent);
        // Finishing sends the result to the activity that started this one for a result.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Handles the home/up tap without navigating; backArrow handles going back.
                return true;

            case R.id.action_savefile:
                startActivity(new Intent(this, NewCollectionActivity.class));
                return true;
            case R.id.action_share:
                AppApplication.shareApp(this);
                return true;
            case R.id.action_rate:
                AppApplication.openPlayStoreListing(this);
                return true;

        }

        // Ids not matched here go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The lifecycle overrides here only call the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
