/*
 * Plays one song from the intent in an ExoPlayer while the user adjusts playback speed and pitch.
 * Each has its own seek bar and plus, minus and reset buttons. onCreate reads the AudioItem under
 * "song", shows the pitch controls and prepares the player from the song's path. It then hands
 * this activity to each control's listener, which can reach the public speed, pitch, seek bar and
 * text fields. Losing audio focus or onPause pauses playback. Back press or onDestroy releases the
 * player, and onDestroy also gives up focus.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.listeners.AudioSpeedBackClickListener;
import app.listeners.AudioSpeedBackListener;
import app.listeners.AudioSpeedDecrementClickListener;
import app.listeners.AudioSpeedDecreaseListener;
import app.listeners.AudioSpeedIncreaseListener;
import app.listeners.AudioSpeedIncrementListener;
import app.listeners.AudioSpeedRenameClickListener;
import app.listeners.AudioSpeedResetClickListener;
import app.listeners.AudioSpeedResetClickListener2;
import app.listeners.AudioSpeedSeekListener;
import app.listeners.AudioSpeedSeekListener2;

import model.AudioItem;

public class AudioSpeedActivity extends AppCompatActivity {
    /**
     * This same instance is used to request and to abandon focus, so the abandon call matches the
     * request.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();
    public SimpleExoPlayer player;
    public AudioManager audioManager = null;
    public DataSource.Factory dataSourceFactory;
    public BandwidthMeter playerConfig;
    public ImageView backArrow;
    public RelativeLayout cutNowLayout;
    public ImageView plusImage;
    public ImageView minusImage;
    public MyTextView speedText;
    public MyTextView cancelText;
    public ImageView refreshImage;

    public ImageView refreshImagePitch;
    public ImageView plusImagePitch;
    public ImageView minusImagePitch;
    public MyTextView pitchText;

    public LinearLayout pitchLayout;

    public SeekBar speedSeekBar;
    public SeekBar pitchSeekBar;

    /**
     * True at creation so playback starts after prepare. Cleared when focus is lost, and read back
     * from the player before release on back press.
     */
    public boolean playWhenReady;
    public PlayerView playerView;
    public AudioItem selectedSong;
    public String songPath;

    /**
     * Both values start at 1.0f, and no method in this class changes them.
     */
    public float speed = 1.0f, pitch = 1.0f;


    /**
     * Pauses only on AUDIOFOCUS_LOSS (-1) or AUDIOFOCUS_LOSS_TRANSIENT (-2). Any other code is
     * ignored, so playback never resumes by itself.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == -2 || focusChange == -1) {
                SimpleExoPlayer simpleExoPlayer = AudioSpeedActivity.this.player;
                if (simpleExoPlayer != null) {
                    simpleExoPlayer.setPlayWhenReady(false);
                    AudioSpeedActivity.this.playWhenReady = false;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.player != null) {
            // The player is set to null after release, so the null check in onDestroy skips a
            // second release.
            this.playWhenReady = this.player.getPlayWhenReady();
            this.player.release();
            this.player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_speed);
        Bundle extras = getIntent().getExtras();
        // The intent must carry an AudioItem under "song". Without it selectedSong stays null and
        // reading its path fails.
        if (extras != null) {
            this.selectedSong = extras.getParcelable("song");
        }
        this.songPath = this.selectedSong.path;
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.playWhenReady = true;
        this.playerConfig = DefaultBandwidthMeter.getSingletonInstance(this);
        this.speedText = (MyTextView) findViewById(R.id.speed_text);
        this.cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        this.speedSeekBar = (SeekBar) findViewById(R.id.ranageseekbar);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.cancelText = (MyTextView) findViewById(R.id.cancel_text);
        this.plusImage = (ImageView) findViewById(R.id.plus_image);
        this.minusImage = (ImageView) findViewById(R.id.minus_image);
        this.pitchSeekBar = (SeekBar) findViewById(R.id.pitchseekbarbar);
        this.pitchText = (MyTextView) findViewById(R.id.pitch_text);
        this.refreshImage = (ImageView) findViewById(R.id.refresh_image);
        this.pitchLayout = (LinearLayout) findViewById(R.id.pitch_layout);
        this.minusImagePitch = (ImageView) findViewById(R.id.minus_image_pitch);
        this.plusImagePitch = (ImageView) findViewById(R.id.plus_image_pitch);
        this.refreshImagePitch = (ImageView) findViewById(R.id.refresh_image_pitch);
        // The pitch controls are made visible in code, whatever visibility the layout sets.
        this.pitchLayout.setVisibility(View.VISIBLE);
        // The data source factory uses the bandwidth meter singleton, cast to TransferListener, to
        // observe transfers.
        this.dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) this.playerConfig);
        Object playerConstant = Timeline.Window.SINGLE_WINDOW_UID;
        if (this.player == null) {
            // Requests focus for STREAM_MUSIC (3) with AUDIOFOCUS_GAIN_TRANSIENT (2) before the
            // player is built.
            this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 2);
            this.playerView = (PlayerView) findViewById(R.id.player_view);
            this.playerView.requestFocus();
            AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters selectorParameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
            new DefaultTrackSelector(selectorParameters, selectionFactory);
            this.player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
            this.player.addListener(new PlayerEventListener());
            this.playerView.setPlayer(this.player);
            // playWhenReady is true here, so playback begins once prepare completes.
            this.player.setPlayWhenReady(this.playWhenReady);
            this.player.prepare(new ProgressiveMediaSource.Factory(this.dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(this.songPath))));
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(this.songPath);
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                // The finally block releases the extractor whether or not setDataSource throws.
                mediaExtractor.release();
            }
        }
        this.refreshImage.setOnClickListener(new AudioSpeedResetClickListener(this));
        this.plusImage.setOnClickListener(new AudioSpeedIncreaseListener(this));
        this.minusImage.setOnClickListener(new AudioSpeedDecreaseListener(this));
        this.refreshImagePitch.setOnClickListener(new AudioSpeedResetClickListener2(this));
        this.plusImagePitch.setOnClickListener(new AudioSpeedIncrementListener(this));
        this.minusImagePitch.setOnClickListener(new AudioSpeedDecrementClickListener(this));
        this.cancelText.setOnClickListener(new AudioSpeedBackClickListener(this));
        this.backArrow.setOnClickListener(new AudioSpeedBackListener(this));
        // The speed bar uses AudioSpeedSeekListener2 and the pitch bar uses
        // AudioSpeedSeekListener, so match the listeners to the bars when editing.
        this.speedSeekBar.setOnSeekBarChangeListener(new AudioSpeedSeekListener2(this));
        this.pitchSeekBar.setOnSeekBarChangeListener(new AudioSpeedSeekListener(this));
        this.cutNowLayout.setOnClickListener(new AudioSpeedRenameClickListener(this));
    }

    @Override
    public void onPause() {
        if (this.player != null) {
            // Pausing keeps the player and its position; only back press or onDestroy releases it.
            this.player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Whenever playWhenReady is true on a state change, focus is requested again. On STATE_ENDED
     * (4) the player rewinds to 0 and pauses.
     */
    public class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlayerStateChanged(boolean ready, int playbackState) {
            if (ready) {
                AudioSpeedActivity.this.audioManager.requestAudioFocus(AudioSpeedActivity.this.audioFocusListener, 3, 2);
            }
            if (playbackState == 4) {
                AudioSpeedActivity.this.player.seekTo(0L);
                AudioSpeedActivity.this.player.setPlayWhenReady(false);
            }
        }
    }
}
