package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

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

import app.listeners.SpeedApplyListener;
import app.listeners.SpeedSeekListener;
import app.listeners.VideoSpeedApplyClickListener;
import app.listeners.VideoSpeedApplyListener;
import app.listeners.VideoSpeedBackClickListener;
import app.listeners.VideoSpeedBackListener;
import app.listeners.VideoSpeedDecrementListener;
import app.listeners.VideoSpeedIncrementClickListener;
import listeners.VideoSpeedPlusEndListener;
import app.listeners.VideoSpeedRangeBoundListener;
import app.listeners.VideoSpeedRangeChangeListener;
import app.listeners.VideoSpeedResetListener;
import app.listeners.VideoSpeedResetListener2;
import app.listeners.VideoSpeedResetListener3;
import app.listeners.VideoSpeedSaveListener;

import model.VideoItem;

/**
 * Previews one video passed in the "video" extra, with a range bar in milliseconds and a separate
 * speed bar. playbackSpeed and playbackPitch start at 1f.
 */
public class VideoSpeedActivity extends androidx.appcompat.app.AppCompatActivity {
    public AudioManager audioManager;
    public RelativeLayout cancelLayout;
    public RelativeLayout cutNowLayout;
    public g1_2 player;
    public PlayerView playerView;
    public f6.d mediaSourceFactory;
    public i_2.a_2 dataSourceFactory;
    public boolean playWhenReady;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();
    public ImageView backArrow;
    public ImageView plusEndPointImage;
    public ImageView plusStartPointImage;
    public ImageView minusEndPointImage;
    public ImageView minusStartPointImage;
    public ImageView refreshEndPointImage;
    public ImageView refreshStartPointImage;
    public ImageView plusImage;
    public ImageView minusImage;
    public ImageView refreshImage;
    public float playbackSpeed = 1f;
    public float playbackPitch = 1f;
    public CrystalRangeSeekbar rangeSeekbar;
    public MyTextView minValueText;
    public MyTextView maxValueText;
    public long rangeStartMs;
    public long rangeEndMs;
    public SeekBar speedSeekBar;
    public MyTextView speedText;
    public String videoPath;
    public VideoItem selectedVideo;

    /**
     * The field is set to null after T(). The null checks in onPause and the focus listener then
     * skip the player while the activity finishes.
     */
    public void onBackPressed() {
        g1_2 simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            this.playWhenReady = simpleExoPlayer.k();
            this.player.T();
            this.player = null;
        }
        super.onBackPressed();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * -2 and -1 are AudioManager's transient and permanent focus loss. A "can duck" loss (-3)
     * leaves playback running.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public void onAudioFocusChange(int i) {
            if ((i == -2 || i == -1) && VideoSpeedActivity.this.player != null) {
                VideoSpeedActivity.this.player.d(false);
                // Cleared so that a later read of playWhenReady does not restart playback after
                // focus was lost.
                VideoSpeedActivity.this.playWhenReady = false;
            }
        }
    }

    public class PlayerEventListener implements y0.b_2 {
        public PlayerEventListener() {
        }

        @Override
        public void e(boolean z, int i) {
            if (z) {
                VideoSpeedActivity.this.audioManager.requestAudioFocus(VideoSpeedActivity.this.audioFocusListener, 3, 2);
            }
            // Rewind and pause once playback has ended
            if (i == 4) {
                VideoSpeedActivity.this.player.L(0);
                VideoSpeedActivity.this.player.d(false);
            }
        }
    }

    public void onPause() {
        g1_2 simpleExoPlayer = this.player;
        // Guarded because onBackPressed may already have set player to null.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.d(false);
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_speed_video);
        // selectedVideo must be supplied under "video". Its path and duration are read right after
        // without a null check.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedVideo = extras.getParcelable("video");
        }
        videoPath = selectedVideo.path;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        mediaSourceFactory = new n_2();
        speedText = findViewById(R.id.speed_text);
        cutNowLayout = findViewById(R.id.cut_now_layout);
        speedSeekBar = findViewById(R.id.ranageseekbar);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        cancelLayout = findViewById(R.id.cancel_layout);
        plusImage = findViewById(R.id.plus_image);
        minusImage = findViewById(R.id.minus_image);
        refreshImage = findViewById(R.id.refresh_image);
        rangeSeekbar = findViewById(R.id.ranageseekbar_song);
        minValueText = findViewById(R.id.min_value);
        maxValueText = findViewById(R.id.max_value);
        minusEndPointImage = (ImageView) findViewById(R.id.minus_image_end_point);
        plusEndPointImage = (ImageView) findViewById(R.id.plus_image_end_point);
        refreshEndPointImage = (ImageView) findViewById(R.id.refresh_image_end_point);
        minusStartPointImage = (ImageView) findViewById(R.id.minus_image_start_point);
        plusStartPointImage = (ImageView) findViewById(R.id.plus_image_start_point);
        refreshStartPointImage = (ImageView) findViewById(R.id.refresh_image_start_point);
        String userAgent = c0_2.E(this, "mediaPlayerSample");
        dataSourceFactory = new p_2(this, userAgent, (e0_2) mediaSourceFactory);
        Object playerDefaults = j1_2.c_2.r;
        // The player is built only when none exists. Focus is requested before playback is set to
        // start.
        if (this.player == null) {
            audioManager.requestAudioFocus(audioFocusListener, 3, 2);
            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            Object trackSelectorDefaults = f_2.e;
            c6.a_2.b_2 selectionFactory = new c6.a_2.b_2();
            f_2.c_2 selectorParameters = f_2.c_2.K;
            new f_2(selectorParameters, selectionFactory);
            this.player = o_2.a(this, new f_2(), new k_2());
            g1_2 simpleExoPlayer = this.player;
            simpleExoPlayer.x(new PlayerEventListener());
            playerView.setPlayer(this.player);
            this.player.d(playWhenReady);
            this.player.S(new j_2(Uri.parse(videoPath), this.dataSourceFactory, new o4.f_2(), null, null));
            try {
                MediaExtractor mediaExtractor = new MediaExtractor();
                mediaExtractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.rangeSeekbar.minStartValue = 0.0f;
        rangeSeekbar.minValue = 0.0f;

        // Range values are in milliseconds. A duration of -1 marks it unknown and gives a 0..0
        // range.
        rangeSeekbar.maxStartValue = selectedVideo.duration != -1 ? (float) selectedVideo.duration : 0.0f;
        rangeSeekbar.maxValue = selectedVideo.duration != -1 ? (float) selectedVideo.duration : 0.0f;
        minValueText.setText("0.00");
        // Whole seconds, truncated: a duration of 83500 ms is passed as 83.
        maxValueText.setText(MediaUtils.formatDuration(this, selectedVideo.duration / 1000));
        refreshImage.setOnClickListener(new VideoSpeedResetListener(this));
        plusImage.setOnClickListener(new VideoSpeedIncrementClickListener(this));
        minusImage.setOnClickListener(new VideoSpeedDecrementListener(this));
        refreshEndPointImage.setOnClickListener(new VideoSpeedResetListener2(this));
        refreshStartPointImage.setOnClickListener(new VideoSpeedResetListener3(this));
        minusStartPointImage.setOnClickListener(new SpeedApplyListener(this));
        plusStartPointImage.setOnClickListener(new VideoSpeedApplyListener(this));
        plusEndPointImage.setOnClickListener(new VideoSpeedPlusEndListener(this));
        minusEndPointImage.setOnClickListener(new VideoSpeedApplyClickListener(this));
        rangeSeekbar.setOnRangeSeekbarChangeListener(new VideoSpeedRangeBoundListener(this));
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new VideoSpeedRangeChangeListener(this));
        cancelLayout.setOnClickListener(new VideoSpeedBackListener(this));
        backArrow.setOnClickListener(new VideoSpeedBackClickListener(this));
        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
        cutNowLayout.setOnClickListener(new VideoSpeedSaveListener(this));
    }

    /**
     * Both bounds must arrive boxed as Long, or the casts throw ClassCastException. Labels show
     * truncated seconds, so 59999 ms is passed as 59.
     */
    public final void onRangeSeekChanged(Number tmin, Number tmax){
        minValueText.setText(MediaUtils.formatDuration(this, ((Long) tmin).longValue() / 1000L));
        maxValueText.setText(MediaUtils.formatDuration(this, ((Long) tmax).longValue() / 1000L));
        long min = (Long) rangeSeekbar.getSelectedMinValue();
        long max = (Long) rangeSeekbar.getSelectedMaxValue();
        // The selected bounds are stored for the other listeners to read.
        rangeStartMs = min;
        rangeEndMs = max;
        if (rangeStartMs != min) {
            player.L(min);
        }
        if (rangeEndMs != 0 && rangeEndMs != max){
            player.L(max);
        }


    }
}
