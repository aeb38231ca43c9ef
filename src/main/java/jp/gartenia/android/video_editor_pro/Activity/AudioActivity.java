/*
 * Shows a three-column grid of audio tools and opens the screen that matches the tapped tile. A
 * tap arrives through onEffectSelected, which stores the position in selectedPosition and either
 * opens the tool right away or first requests read-storage permission. When permission is granted,
 * onRequestPermissionsResult reads that stored position and calls openAudioTool. The footer
 * layouts (collection, back, feedback, changelog, rate) each get their own click listener in
 * onCreate.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.listeners.AudioBackListener;
import app.listeners.AudioChangeLogListener;
import app.listeners.AudioClickListener;
import app.listeners.AudioCollectionOpenListener;
import app.listeners.AudioFeedbackMailListener;

import adapter.AudioToolAdapter;

import callbacks.EffectCallback;

public class AudioActivity extends AppCompatActivity implements EffectCallback {

    /**
     * menuTitles and menuIcons are parallel arrays with eleven entries. The index of each pair is the
     * pos that openAudioTool maps to a screen, so reordering one array means reordering the other
     * and the branches.
     */
    public String[] menuTitles;
    /**
     * Icon drawables for the tiles; each index pairs with the title at the same index in
     * menuTitles.
     */
    public int[] menuIcons = {
            R.drawable.ic_audio_join,
            R.drawable.ic_audio_cut,
            R.drawable.ic_audio_convert,
            R.drawable.ic_audio_omit,
            R.drawable.ic_audio_spilit,
            R.drawable.ic_audio_bitrate,
            R.drawable.ic_audio_speed,
            R.drawable.ic_audio_reverse,
            R.drawable.ic_audio_videotoaudio,
            R.drawable.ic_audio_mixer,
            R.drawable.ic_audio_dash
    };
    public RecyclerView recyclerView;
    public ImageView backArrow;
    /**
     * -1 until a tile is tapped. It carries the tapped position across the permission request so
     * the same tool opens once access is granted.
     */
    public int selectedPosition = -1;
    public LinearLayout rateUsLayout,changelogLayout,feedbackLayout,saveFileLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dash_fragment);
        FrameLayout frameLayout = findViewById(R.id.native_frame);
        ImageView ivBg = findViewById(R.id.ivBg);
        MyTextView titleTxt = findViewById(R.id.title);
        titleTxt.setText(R.string.edit_audio);
        RelativeLayout adLayout = findViewById(R.id.addlayout);
        backArrow = findViewById(R.id.back_arrow);

        menuTitles = new String[]{
                getResources().getString(R.string.join),
                getResources().getString(R.string.cut),
                getResources().getString(R.string.convert),
                getResources().getString(R.string.omit),
                getResources().getString(R.string.split),
                getResources().getString(R.string.bitrate),
                getResources().getString(R.string.speed),
                getResources().getString(R.string.reverse),
                getResources().getString(R.string.video_to_audio),
                getResources().getString(R.string.audio_mixer),
                getResources().getString(R.string.text_to_speech)
        };

        recyclerView = findViewById(R.id.join_audio_list);
        rateUsLayout = findViewById(R.id.rateus);
        changelogLayout = findViewById(R.id.changelog);
        feedbackLayout = findViewById(R.id.feedback);
        saveFileLayout = findViewById(R.id.save_file);

        // With eleven tools and three columns the grid has four rows, and the last row has two
        // tiles.
        recyclerView.setLayoutManager(new GridLayoutManager(AudioActivity.this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        AudioToolAdapter audioToolAdapter = new AudioToolAdapter(AudioActivity.this, menuIcons, menuTitles);
        // The adapter's listener is this activity, the EffectCallback whose onEffectSelected opens
        // the tools.
        audioToolAdapter.listener = AudioActivity.this;
        recyclerView.setAdapter(audioToolAdapter);

        saveFileLayout.setOnClickListener(new AudioCollectionOpenListener(this));
        backArrow.setOnClickListener(new AudioBackListener(this));
        feedbackLayout.setOnClickListener(new AudioFeedbackMailListener(this));
        changelogLayout.setOnClickListener(new AudioChangeLogListener(this));
        rateUsLayout.setOnClickListener(new AudioClickListener(this));

    }


    @Override
    public void onEffectSelected(int pos) {
        selectedPosition = pos;
        // Uses request code 101, the code onRequestPermissionsResult checks before opening the
        // stored tool.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AudioActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
        } else {
            openAudioTool(pos);
        }
    }

    /**
     * Maps a tile index to a screen. Index 0 opens joining; 1 to 7 all open AllSongListActivity
     * and differ only by "song_key"; 8 reuses the video list with "video_to_audio"; 9 opens the
     * mixer; 10 opens text to speech.
     */
    public final void openAudioTool(final int pos){
        // The counter is bumped before the index is checked, so even an out-of-range index counts.
        AppApplication.incrementAdClickCount();
        Intent intent
                = null;
        if (pos == 0) {
            intent = new Intent(AudioActivity.this, JoinPreviewActivity.class);
        } else if (pos == 1) {
            intent = new Intent(AudioActivity.this, AllSongListActivity.class);
            intent.putExtra("song_key", "cut_audio");
        } else if (pos == 2) {
            intent = new Intent(AudioActivity.this, AllSongListActivity.class);
            intent.putExtra("song_key", "convert_audio");
        } else if (pos == 3) {
            intent = new Intent(AudioActivity.this, AllSongListActivity.class);
            intent.putExtra("song_key", "omit_audio");
        } else if (pos == 4) {
            intent = new Intent(AudioActivity.this, AllSongListActivity.class);
            intent.putExtra("song_key", "split_audio");
        } else if (pos == 5) {
            intent = new Intent(AudioActivity.this, AllSongListActivity.class);
            intent.putExtra("song_key", "bitrate_audio");
        } else if (pos == 6) {
            intent = new Intent(AudioActivity.this, AllSongListActivity.class);
            intent.putExtra("song_key", "speed_audio");
        } else if (pos == 7) {
            intent = new Intent(AudioActivity.this, AllSongListActivity.class);
            intent.putExtra("song_key", "reverse_audio");
        } else if (pos == 8) {
            // Index 8 routes through AllVideoListActivity, whose onItemClick sends the picked
            // video to VideoToAudioActivity for this key.
            intent = new Intent(AudioActivity.this, AllVideoListActivity.class);
            intent.putExtra("video_key", "video_to_audio");
            startActivity(intent);
            return;
        } else if (pos == 9) {
            intent = new Intent(AudioActivity.this, MixAudioActivity.class);
            startActivity(intent);
            return;
        } else if (pos == 10) {
            intent = new Intent(AudioActivity.this, TextToSpeechActivity.class);
        } else {
            // Any index outside 0 to 10, including the initial -1, opens nothing.
            return;
        }
        startActivity(intent);
    }

    public void onItemScrolled(int selectedPosition) {

    }

    public void onItemDeselected(int selectedPosition) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A granted request opens the tool stored in selectedPosition. A denial shows a dialog,
        // and dismissing it opens this app's settings page.
        if (requestCode == 101 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    openAudioTool(selectedPosition);
                }catch (SecurityException ex){
                    System.out.println("SecurityException:\n" + ex.toString());
                }
            } else {
                AppApplication.showPermissionDialog(AudioActivity.this,getResources().getString(R.string.stirage_permission_alert),new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", AudioActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
