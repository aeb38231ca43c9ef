/*
 * Lists the image paths passed in the "image_list" extra in a vertical list, and wires the two
 * layout toggles, the back button and the save button to listener objects that receive this
 * activity. onCreate reads the extra and finds the views before calling setupList, which needs
 * both imagePaths and recyclerView to be set.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.gartenia.android.video_editor_pro.R;

import app.listeners.ImageStitchPreviewBackListener;
import app.listeners.ImageStitchSaveListener;
import app.listeners.ImageStitchToggleClickListener;
import app.listeners.ImageStitchToggleListener;

import adapter.StitchImageAdapter;

public class ImageStitchPreviewActivity extends AppCompatActivity {
    public StitchImageAdapter adapter;
    public ImageView backArrow;
    public ArrayList<String> imagePaths;
    public RelativeLayout horizontalLayout;
    public RelativeLayout verticalLayout;
    public RecyclerView recyclerView;
    public RelativeLayout mergeAudioLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Must run after imagePaths and recyclerView are assigned; the adapter is given the list held
     * in imagePaths.
     */
    public void setupList() {
        // Orientation 1 is LinearLayoutManager.VERTICAL, so the images stack top to bottom.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.recyclerView.setHasFixedSize(true);
        Map<Integer, Boolean> selectedStates = new HashMap<>();
        for (int i = 0; i < this.imagePaths.size(); i++) {
            selectedStates.put(i, Boolean.FALSE);
        }
        this.adapter = new StitchImageAdapter(this, imagePaths);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_stitch_preview);
        Bundle bundle = getIntent().getExtras();
        // The activity relies on being started with an "image_list" extra; without extras,
        // imagePaths is still null when setupList reads its size.
        if (bundle != null) {
            this.imagePaths = bundle.getStringArrayList("image_list");
        }
        this.verticalLayout = findViewById(R.id.vertical_relative);
        this.horizontalLayout = findViewById(R.id.horizontal_relative);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.recyclerView = (RecyclerView) findViewById(R.id.song_recycler);
        this.mergeAudioLayout = (RelativeLayout) findViewById(R.id.merge_audio);
        setupList();
        // The horizontal and vertical layouts each get their own listener, and each listener
        // receives this activity.
        horizontalLayout.setOnClickListener(new ImageStitchToggleListener(this));
        verticalLayout.setOnClickListener(new ImageStitchToggleClickListener(this));
        backArrow.setOnClickListener(new ImageStitchPreviewBackListener(this));
        mergeAudioLayout.setOnClickListener(new ImageStitchSaveListener(this));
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
