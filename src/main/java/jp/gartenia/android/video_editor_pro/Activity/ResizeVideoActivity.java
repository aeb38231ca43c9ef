package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import c6.f_2;

import com.google.android.exoplayer2.ui.PlayerView;

import f6.e0_2;
import f6.i_2;
import f6.n_2;
import f6.p_2;

import g6.c0_2;

import h4.g1_2;
import h4.j1_2;
import h4.k_2;
import h4.o_2;
import h4.y0;

import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import k5.j_2;

import app.listeners.ResizeVideoBackClickListener;
import app.listeners.ResizeVideoBackListener;
import app.listeners.ResizeVideoSaveListener;
import app.listeners.ResizeVideoSeekListener;
import app.listeners.ResizeVideoSeekListener2;

import model.VideoItem;

/**
 * Previews a video and picks a target width and height with two seek bars. The bars hold half the
 * pixel size, and the getters below double it back.
 */
public class ResizeVideoActivity extends AppCompatActivity {

    public SeekBar widthSeekBar, heightSeekBar;
    public MyTextView widthText, heightText;
    public String videoPath;
    public g1_2 player;
    public boolean playWhenReady;
    public AudioManager audioManager;
    public f6.d bandwidthMeter;
    public i_2.a_2 dataSourceFactory;
    public VideoItem video;
    public ImageView backArrow;
    public PlayerView playerView;
    public RelativeLayout cutNowLayout, cancelLayout;
    public String[] dimensions;

    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();

    @Override
    public void onBackPressed() {
        if (player != null) {
            // The value from k() is kept in playWhenReady before the player is dropped. The field
            // is nulled before super runs, so later null checks skip it.
            playWhenReady = player.k();
            player.T();
            player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resize_video);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            video = extras.getParcelable("video");
        }

        // The same path feeds both playback and the frame read below.
        videoPath = video.path;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Starts true and is handed to the player before the source. A focus loss sets it to
        // false.
        playWhenReady = true;

        bandwidthMeter = new n_2();

        widthText = (MyTextView) findViewById(R.id.widthtext);
        heightText = (MyTextView) findViewById(R.id.heighttext);

        cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);

        widthSeekBar = (SeekBar) findViewById(R.id.widthseekbar);
        heightSeekBar = (SeekBar) findViewById(R.id.heightseekbar);

        backArrow = (ImageView) findViewById(R.id.back_arrow);

        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);

        dataSourceFactory = new p_2(this, c0_2.E(this, "mediaPlayerSample"), (e0_2) bandwidthMeter);
        Object windowUid = j1_2.c_2.r;

        if (player == null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            Object selectorDefault = f_2.e;
            c6.a_2.b_2 trackSelectionFactory = new c6.a_2.b_2();
            f_2.c_2 trackSelectorParameters = f_2.c_2.K;
            new f_2(trackSelectorParameters, trackSelectionFactory);
            f_2 trackSelector = new f_2();
            k_2 loadControl = new k_2();
            player = o_2.a(this, trackSelector, loadControl);
            player.x(new PlayerListener());
            playerView.setPlayer(player);
            player.d(playWhenReady);
            player.S(new j_2(Uri.parse(videoPath), dataSourceFactory, new o4.f_2(), null, null));
            try {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The size comes from the pixel dimensions of a decoded frame, not from metadata keys.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String resolution = "";
        try {
            retriever.setDataSource(video.path);
            Bitmap thumb = retriever.getFrameAtTime();
            // A 1920 by 1080 frame gives "1920x1080". Any failure, including a null frame, is
            // swallowed by the catch and leaves resolution empty.
            resolution = thumb.getWidth() + "x" + thumb.getHeight();
        } catch (Exception e) {

        }
        // An empty resolution means no frame could be read; fall back to the defaults below
        if (resolution != null && !resolution.isEmpty()) {
            // "1920x1080" splits into "1920" and "1080"; index 0 is width and index 1 is height.
            dimensions = resolution.split("x");
        }
        if (dimensions != null) {
            widthText.setText("" + Integer.parseInt(dimensions[0]));
            heightText.setText("" + Integer.parseInt(dimensions[1]));
            // For 1920x1080 the maxima are 960 and 540, and progress starts at max, so the getters
            // first report the full size. An odd width such as 1281 gives 640, which doubles back
            // to 1280.
            widthSeekBar.setMax(Integer.parseInt(dimensions[0]) / 2);
            heightSeekBar.setMax(Integer.parseInt(dimensions[1]) / 2);
            widthSeekBar.setProgress(Integer.parseInt(dimensions[0]) / 2);
            heightSeekBar.setProgress(Integer.parseInt(dimensions[1]) / 2);
        } else {
            // With no frame size, the text shows 0 and each bar runs 0 to 100, so getWidthMax
            // reports 200.
            widthText.setText("0");
            heightText.setText("0");
            widthSeekBar.setMax(100);
            heightSeekBar.setMax(100);
            widthSeekBar.setProgress(0);
            heightSeekBar.setProgress(0);
        }

        cancelLayout.setOnClickListener(new ResizeVideoBackClickListener(this));

        backArrow.setOnClickListener(new ResizeVideoBackListener(this));

        widthSeekBar.setOnSeekBarChangeListener(new ResizeVideoSeekListener(this));
        heightSeekBar.setOnSeekBarChangeListener(new ResizeVideoSeekListener2(this));
        cutNowLayout.setOnClickListener(new ResizeVideoSaveListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (player != null) {
            // Called before super. No matching call is made in onResume, and the player is kept
            // rather than rebuilt.
            player.d(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only even values come back: progress 480 gives 960.
     */
    public int getWidthProgress() {
        return widthSeekBar.getProgress() * 2;
    }

    public int getHeightProgress() {
        return heightSeekBar.getProgress() * 2;
    }

    /**
     * Equals the source size rounded down to even, or 200 when no size was read.
     */
    public int getWidthMax() {
        return widthSeekBar.getMax() * 2;
    }

    public int getHeightMax() {
        return heightSeekBar.getMax() * 2;
    }

    public class PlayerListener implements y0.b_2 {
        public PlayerListener() {
        }

        @Override
        public void e(boolean playWhenReady, int playbackState) {
            if (playWhenReady) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            // 4: playback ended, rewind and stay paused
            if (playbackState == 4) {
                // Passing false here differs from PlayNowActivity, which passes true after the
                // same seek.
                player.L(0L);
                player.d(false);
            }
        }
    }

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only the two loss codes act. A gain or a can-duck loss does nothing, so
            // playWhenReady stays false until something else sets it.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Pause playing.
                    if (player != null) {
                        player.d(false);
                        // Keeps the field in step with the last value handed to the player.
                        playWhenReady = false;
                    }
                    break;
            }
        }
    }
}
