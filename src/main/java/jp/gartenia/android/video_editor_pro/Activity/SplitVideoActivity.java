/*
 * Plays the video file of the VideoItem passed as the "video" extra in an ExoPlayer shown in a
 * PlayerView, with a seek bar spanning the item's duration for the start-point controls whose
 * listeners receive this activity. Transient audio focus is requested at creation and on every
 * state change while play is requested. Losing focus pauses playback, and reaching the end rewinds
 * to zero and pauses. onPause only pauses, onBackPressed releases the player, and onDestroy
 * releases it if still present and abandons focus. Each release sets the field to null, which the
 * focus listener checks before touching the player.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import java.io.IOException;

import app.listeners.SplitForwardClickListener;
import app.listeners.SplitSeekBackClickListener;
import app.listeners.SplitSeekBarListener;
import app.listeners.SplitVideoBackClickListener;
import app.listeners.SplitVideoBackListener;
import app.listeners.SplitVideoClickListener;
import app.listeners.SplitVideoResetListener;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import model.VideoItem;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.util.Util;

public class SplitVideoActivity extends AppCompatActivity {

    /**
     * Null until onCreate builds it and after any release.
     */
    public ExoPlayer player;
    /**
     * True at creation so playback starts once prepared. It is cleared when focus is lost and
     * refreshed from the player just before release in onBackPressed.
     */
    public boolean playWhenReady;
    public int position;
    public ImageView minusStartPoint;
    public ImageView plusStartPoint;
    public ImageView refreshStartPoint;
    public ImageView backArrow;
    public PlayerView playerView;
    public BandwidthMeter sourceFactory;
    public DataSource.Factory dataSourceFactory;
    public RelativeLayout cutNowLayout;
    public RelativeLayout cancelLayout;
    public MyTextView minValueText;
    public SeekBar rangeSeekBar;
    public VideoItem videoInfo;
    public String path;
    public AudioManager audioManager;
    /**
     * One instance per activity, so abandonAudioFocus in onDestroy matches the same listener that
     * every request used.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusChangeListener();

    public class PlayerStateListener implements Player.Listener {
        public PlayerStateListener() {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Re-requests focus on each state change while play is requested, so a user resume
            // after a focus loss takes focus back. 3 is AudioManager.STREAM_MUSIC and 2 is
            // AUDIOFOCUS_GAIN_TRANSIENT.
            if (playWhenReady) {
                SplitVideoActivity.this.audioManager.requestAudioFocus(SplitVideoActivity.this.audioFocusListener, 3, 2);
            }
            // 4 is Player.STATE_ENDED. Rewinding to 0 and clearing play-when-ready stops the video
            // on its first frame instead of leaving it at the end.
            if (playbackState == 4) {
                SplitVideoActivity.this.player.seekTo(0);
                SplitVideoActivity.this.player.setPlayWhenReady(false);
            }
        }
    }

    public class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        public AudioFocusChangeListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // -1 is AUDIOFOCUS_LOSS and -2 is AUDIOFOCUS_LOSS_TRANSIENT. A duckable loss (-3) and
            // focus gain are not handled, so there is no ducking and no automatic resume.
            if (focusChange == -2 || focusChange == -1) {
                if (SplitVideoActivity.this.player != null) {
                    SplitVideoActivity.this.player.setPlayWhenReady(false);
                    SplitVideoActivity.this.playWhenReady = false;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_video);
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.videoInfo = extras.getParcelable("video");
        }
        // Requires the "video" parcelable: path drives playback and duration sets the seek bar's
        // range.
        this.path = this.videoInfo.path;
        // "audio" is Context.AUDIO_SERVICE.
        this.audioManager = (AudioManager) getSystemService("audio");
        this.playWhenReady = true;
        // Builds a meter for this activity alone rather than the process-wide singleton, so its
        // estimate does not carry over from other players.
        this.sourceFactory = new DefaultBandwidthMeter.Builder(this).build();
        this.minValueText = (MyTextView) findViewById(R.id.min_value);
        this.cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        this.rangeSeekBar = (SeekBar) findViewById(R.id.ranageseekbar);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.minusStartPoint = (ImageView) findViewById(R.id.minus_image_start_point);
        this.plusStartPoint = (ImageView) findViewById(R.id.plus_image_start_point);
        this.refreshStartPoint = (ImageView) findViewById(R.id.refresh_image_start_point);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        String userAgent = Util.getUserAgent(this, "mediaPlayerSample");
        // The same DefaultBandwidthMeter instance also serves as the factory's transfer listener.
        this.dataSourceFactory = new DefaultDataSourceFactory(this, userAgent, (TransferListener) this.sourceFactory);
        Object emptySlot = Timeline.Window.SINGLE_WINDOW_UID;
        if (this.player == null) {
            // Focus is taken before the player exists, using the same stream and gain values as
            // PlayerStateListener.
            this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 2);
            this.playerView = (PlayerView) findViewById(R.id.player_view);
            this.playerView.requestFocus();
            AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters settings = DefaultTrackSelector.Parameters.DEFAULT;
            new DefaultTrackSelector(settings, selectionFactory);
            // Built with a context-based DefaultTrackSelector and default buffering limits.
            this.player = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
            this.player.addListener(new PlayerStateListener());
            this.playerView.setPlayer(this.player);
            this.player.setPlayWhenReady(this.playWhenReady);
            // The source is set first and prepare() then starts loading; both calls are needed,
            // since setMediaSource alone does not load anything.
            this.player.setMediaSource(new ProgressiveMediaSource.Factory(this.dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(this.path))));
            this.player.prepare();
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(this.path);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                extractor.release();
            }
        }
        // The bar spans 0 to videoInfo.duration, so values seen by SplitSeekBarListener share
        // duration's unit.
        this.rangeSeekBar.setMax(this.videoInfo.duration);
        this.refreshStartPoint.setOnClickListener(new SplitVideoResetListener(this));
        this.minusStartPoint.setOnClickListener(new SplitSeekBackClickListener(this));
        this.plusStartPoint.setOnClickListener(new SplitForwardClickListener(this));
        this.cancelLayout.setOnClickListener(new SplitVideoBackClickListener(this));
        this.backArrow.setOnClickListener(new SplitVideoBackListener(this));
        this.rangeSeekBar.setOnSeekBarChangeListener(new SplitSeekBarListener(this));
        this.cutNowLayout.setOnClickListener(new SplitVideoClickListener(this));
    }

    @Override
    public void onBackPressed() {
        if (this.player != null) {
            this.playWhenReady = this.player.getPlayWhenReady();
            // Release stops playback before the activity finishes. Setting the field to null lets
            // onDestroy and the focus listener skip the dead player.
            this.player.release();
            this.player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        if (this.audioManager != null) {
            // Abandons the focus requested at creation and on each play, keyed by the shared
            // listener instance.
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses without releasing, so position is kept; the player is released in
        // onBackPressed or onDestroy.
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
        super.onPause();
    }
}
