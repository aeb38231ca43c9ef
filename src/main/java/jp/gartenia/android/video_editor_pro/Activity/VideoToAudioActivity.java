package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import k5.j_2;

import app.helper.MediaUtils;

import app.listeners.VideoAudioRangeListener;
import app.listeners.VideoToAudioBackListener;
import app.listeners.VideoToAudioBackListener2;
import app.listeners.VideoToAudioMaxClickListener;
import app.listeners.VideoToAudioMaxRangeClickListener;
import app.listeners.VideoToAudioProgressListener;
import app.listeners.VideoToAudioRangeClickListener;
import app.listeners.VideoToAudioRangeClickListener2;
import app.listeners.VideoToAudioRangeListener;
import app.listeners.VideoToAudioResetClickListener;
import app.listeners.VideoToAudioSaveDialogListener;

import adapter.FormatTypeAdapter;

import model.VideoItem;

/**
 * Previews one video passed in the "video" extra and lets the user pick a millisecond range and an
 * audio output format.
 */
public class VideoToAudioActivity extends androidx.appcompat.app.AppCompatActivity {
    public AudioManager audioManager;
    public ImageView backArrow;
    public RelativeLayout convertNowLayout;
    public g1_2 player;
    public PlayerView playerView;
    public f6.d mediaSourceFactory;
    public i_2.a_2 dataSourceFactory;
    public boolean playWhenReady;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();
    public ImageView plusStartPointImage;
    public ImageView minusStartPointImage;
    public ImageView refreshStartPointImage;
    public ImageView plusEndPointImage;
    public ImageView minusEndPointImage;
    public ImageView refreshEndPointImage;
    public CrystalRangeSeekbar rangeSeekbar;
    public RelativeLayout cancelLayout;
    public MyTextView minValueText;
    public MyTextView maxValueText;
    public long rangeStartMs;
    public long rangeEndMs;
    public RecyclerView formatRecycler;
    public FormatTypeAdapter formatAdapter;
    public String videoPath;
    /**
     * The formats offered in the picker, in display order. With the grid's 3 columns they fill two
     * rows, 3 and then 2.
     */
    public String[] supportedFormats = new String[]{"mp3","wav","flac","m4a","aac"};
    public MyTextView formatTypeText;
    public VideoItem selectedVideo;

    @Override
    public void onBackPressed() {
        // The field is set to null after T(). The null checks in onPause, the focus listener and
        // onRangeSeekChanged then skip the player.
        g1_2 simpleExoPlayer = player;
        if (simpleExoPlayer != null){
            playWhenReady = simpleExoPlayer.k();
            player.T();
            player = null;
        }
        super.onBackPressed();
        }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only the two loss cases pause playback. AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK and gains
            // fall through untouched.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (player != null) {
                        player.d(false);
                        // Cleared so that playback is not resumed from this flag after focus was
                        // lost.
                        playWhenReady = false;
                    }
                    break;
            }
        }
    }
    public class PlayerEventListener implements y0.b_2 {
        @Override
        public void O(h4.n_2 error) {

        }

        @Override
        public void e(boolean playWhenReady, int playbackState) {
            // Focus is requested again each time playback is requested, not only once in onCreate.
            if (playWhenReady) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            // Rewind and pause once playback has ended
            if (playbackState == 4) {
                player.L(0);
                player.d(false);
            }
        }
    }
    public void onPause() {
        g1_2 simpleExoPlayer = player;
        if (simpleExoPlayer != null) simpleExoPlayer.d(false);
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_to_audio);
        // selectedVideo must be supplied under "video". Its path and duration are used below
        // without a null check.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedVideo = extras.getParcelable("video");
        }
        videoPath = selectedVideo.path;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        mediaSourceFactory = new n_2();
        convertNowLayout = findViewById(R.id.convert_now_layout);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        formatTypeText = (MyTextView) findViewById(R.id.formate_type);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        rangeSeekbar = (CrystalRangeSeekbar) findViewById(R.id.ranageseekbar_song);
        refreshEndPointImage = (ImageView) findViewById(R.id.refresh_image_end_point);
        plusEndPointImage = (ImageView) findViewById(R.id.plus_image_end_point);
        minusEndPointImage = (ImageView) findViewById(R.id.minus_image_end_point);
        refreshStartPointImage = (ImageView) findViewById(R.id.refresh_image_start_point);
        plusStartPointImage = (ImageView) findViewById(R.id.plus_image_start_point);
        minusStartPointImage = (ImageView) findViewById(R.id.minus_image_start_point);
        minValueText = (MyTextView) findViewById(R.id.min_value);
        maxValueText = (MyTextView) findViewById(R.id.max_value);
        formatRecycler = findViewById(R.id.formate_type_recyceler);
        String userAgent = c0_2.E(this, "mediaPlayerSample");
        dataSourceFactory = new p_2(this, userAgent, (e0_2) mediaSourceFactory);
        Object round = j1_2.c_2.r;
        // The player is built only when none exists. Focus is requested before playback is set to
        // start.
        if (player == null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            Object trackSelectorDefaults = f_2.e;
            c6.a_2.b_2 selectionFactory = new c6.a_2.b_2();
            f_2.c_2 selectorParameters = f_2.c_2.K;
            new f_2(selectorParameters, selectionFactory);
            this.player = o_2.a(this, new f_2(), new k_2());
            g1_2 simpleExoPlayer = this.player;
            simpleExoPlayer.x(new PlayerEventListener());
            playerView.setPlayer(player);
            player.d(playWhenReady);
            player.S(new j_2(Uri.parse(videoPath),dataSourceFactory,new o4.f_2(),null,null));
            try {
                MediaExtractor mExtractor = new MediaExtractor();
                mExtractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // The source file's extension is passed to the format adapter and is also shown as the
        // initial format label.
        String formate = MediaUtils.getFileExtension(videoPath);
        // Three columns, matching the grid sizing noted for supportedFormats.
        formatRecycler.setLayoutManager(new GridLayoutManager(this,3));
        formatRecycler.setHasFixedSize(true);
        formatAdapter = new FormatTypeAdapter(this,supportedFormats,formate);
        formatRecycler.setAdapter(formatAdapter);
        formatTypeText.setText(MediaUtils.getFileExtension(videoPath));
        rangeSeekbar.minStartValue = (float)0;
        rangeSeekbar.minValue = (float)0;
        // Range values are in milliseconds. A duration of -1 marks it unknown and gives a 0..0
        // range.
        rangeSeekbar.maxStartValue = selectedVideo.duration != -1 ? (float) selectedVideo.duration : 0f;
        rangeSeekbar.maxValue = selectedVideo.duration != -1 ? (float) selectedVideo.duration : 0f;
        minValueText.setText("0.00");
        // Whole seconds, truncated: 83500 ms is passed as 83. The min label starts as a fixed
        // "0.00" rather than a formatted value.
        maxValueText.setText(MediaUtils.formatDuration(this, selectedVideo.duration / 1000));
        refreshEndPointImage.setOnClickListener(new VideoToAudioResetClickListener(this));
        refreshStartPointImage.setOnClickListener(new VideoToAudioMaxClickListener(this));
        minusStartPointImage.setOnClickListener(new VideoToAudioRangeClickListener(this));
        plusStartPointImage.setOnClickListener(new VideoToAudioRangeClickListener2(this));
        plusEndPointImage.setOnClickListener(new VideoToAudioMaxRangeClickListener(this));
        minusEndPointImage.setOnClickListener(new VideoToAudioRangeListener(this));
        rangeSeekbar.setOnRangeSeekbarChangeListener(new VideoToAudioProgressListener(this));
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new VideoAudioRangeListener(this));
        cancelLayout.setOnClickListener(new VideoToAudioBackListener2(this));
        backArrow.setOnClickListener(new VideoToAudioBackListener(this));
        convertNowLayout.setOnClickListener(new VideoToAudioSaveDialogListener(this));
    }

    /**
     * Both bounds must arrive boxed as Long, or the casts throw ClassCastException. Labels show
     * truncated seconds, so 1999 ms is passed as 1.
     */
    public final void onRangeSeekChanged(Number tmin, Number tmax){
        minValueText.setText(MediaUtils.formatDuration(this, ((Long) tmin).longValue() / 1000L));
        maxValueText.setText(MediaUtils.formatDuration(this, ((Long) tmax).longValue() / 1000L));
        long min = (Long) rangeSeekbar.getSelectedMinValue();
        long max = (Long) rangeSeekbar.getSelectedMaxValue();
        // The selected bounds are stored for the save and point-adjust listeners to read.
        rangeStartMs = min;
        rangeEndMs = max;
        if (rangeStartMs != min) {
            // Guarded because the player is set to null once back is pressed, while range
            // callbacks can still arrive.
            if (player != null) {
                player.L(min);
            }
        }
        if (rangeEndMs != 0 && rangeEndMs != max){
            if (player != null) {
                player.L(max);
            }
        }


    }
}
