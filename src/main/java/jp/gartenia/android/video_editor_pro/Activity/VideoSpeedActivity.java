/*
 * Plays a preview of the chosen video with ExoPlayer and wires a millisecond range bar, a speed
 * SeekBar and several image buttons to listener classes that each receive this activity. The
 * player reference, the playWhenReady flag and audio focus are shared between the lifecycle
 * methods, AudioFocusListener and PlayerEventListener. player is null before onCreate builds it
 * and again after it is released. onCreate must run first, since it fills selectedVideo,
 * audioManager and player, which the other methods read. onRangeSeekChanged keeps the last
 * selected bounds and seeks the preview to whichever thumb moved.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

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
 * speed bar. playbackPitch and playbackSpeed start at 1f.
 */
public class VideoSpeedActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set in onCreate; focus is requested there and each time playback is wanted, and it is handed
     * back in onDestroy.
     */
    public AudioManager audioManager;
    public RelativeLayout cancelLayout;
    public RelativeLayout cutNowLayout;
    public ExoPlayer player;
    public PlayerView playerView;
    /**
     * Holds a DefaultBandwidthMeter, which onCreate casts to TransferListener when building
     * dataSourceFactory.
     */
    public BandwidthMeter mediaSourceFactory;
    public DataSource.Factory dataSourceFactory;
    /**
     * Set to true in onCreate and passed to the player; cleared on focus loss and copied from the
     * player just before release in onBackPressed.
     */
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
    public float playbackPitch = 1f;
    public float playbackSpeed = 1f;
    public CrystalRangeSeekbar rangeSeekbar;
    public MyTextView minValueText;
    public MyTextView maxValueText;
    /**
     * Last bounds seen by onRangeSeekChanged, both 0 until its first call; rangeEndMs at 0 marks
     * that first call.
     */
    public long rangeStartMs;
    public long rangeEndMs;
    public SeekBar speedSeekBar;
    public MyTextView speedText;
    public String videoPath;
    public VideoItem selectedVideo;

    /**
     * The field is set to null after release(). The null checks in onPause and the focus listener then
     * skip the player while the activity finishes.
     */
    public void onBackPressed() {
        ExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            // The current play flag is saved while the player can still be read.
            this.playWhenReady = simpleExoPlayer.getPlayWhenReady();
            this.player.release();
            this.player = null;
        }
        super.onBackPressed();
    }

    public void onDestroy() {
        // The null check skips a player already released in onBackPressed, so it is not released
        // twice.
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        if (audioManager != null) {
            // Returns the focus taken in onCreate and on each play request.
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        super.onDestroy();
    }

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        /**
         * -1 and -2 are AudioManager.AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT. A ducking loss
         * or a regain matches neither, so playback is not paused then, and nothing here resumes
         * it.
         */
        public void onAudioFocusChange(int i) {
            // The player check covers focus events that arrive after release.
            if ((i == -2 || i == -1) && VideoSpeedActivity.this.player != null) {
                VideoSpeedActivity.this.player.setPlayWhenReady(false);
                VideoSpeedActivity.this.playWhenReady = false;
            }
        }
    }

    /**
     * In onPlayerStateChanged, z is the play-when-ready flag and i the playback state.
     */
    public class PlayerEventListener implements Player.Listener {
        public PlayerEventListener() {
        }

        @Override
        public void onPlayerStateChanged(boolean z, int i) {
            if (z) {
                // 3 and 2 are AudioManager.STREAM_MUSIC and AUDIOFOCUS_GAIN_TRANSIENT; focus is
                // asked for again on every play, since an earlier loss may have taken it away.
                VideoSpeedActivity.this.audioManager.requestAudioFocus(VideoSpeedActivity.this.audioFocusListener, 3, 2);
            }
            // Rewind and pause once playback has ended
            if (i == 4) {
                // Seeks to 0, the start of the whole video, not to rangeStartMs.
                VideoSpeedActivity.this.player.seekTo(0);
                VideoSpeedActivity.this.player.setPlayWhenReady(false);
            }
        }
    }

    public void onPause() {
        ExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            // Only pauses; onResume does not restart it, so playback stays paused after returning.
            simpleExoPlayer.setPlayWhenReady(false);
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
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedVideo = extras.getParcelable("video");
        }
        videoPath = selectedVideo.path;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        mediaSourceFactory = new DefaultBandwidthMeter.Builder(this).build();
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
        String userAgent = Util.getUserAgent(this, "mediaPlayerSample");
        // Reads the video through a default data source that reports transfers to the bandwidth
        // meter.
        dataSourceFactory = new DefaultDataSourceFactory(this, userAgent, (TransferListener) mediaSourceFactory);
        Object playerDefaults = Timeline.Window.SINGLE_WINDOW_UID;
        // On a fresh creation player is still null, so this block builds it once.
        if (this.player == null) {
            // Focus is requested before prepare starts playback.
            audioManager.requestAudioFocus(audioFocusListener, 3, 2);
            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters selectorParameters = DefaultTrackSelector.Parameters.DEFAULT;
            new DefaultTrackSelector(selectorParameters, selectionFactory);
            // A player with a context-built DefaultTrackSelector and a DefaultLoadControl.
            this.player = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
            ExoPlayer simpleExoPlayer = this.player;
            simpleExoPlayer.addListener(new PlayerEventListener());
            playerView.setPlayer(this.player);
            // playWhenReady is true here, so playback begins as soon as preparation completes.
            this.player.setPlayWhenReady(playWhenReady);
            // The path is parsed as a Uri and played as a single progressive source.
            this.player.setMediaSource(new ProgressiveMediaSource.Factory(this.dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath))));
            this.player.prepare();
            MediaExtractor mediaExtractor = new MediaExtractor();
            // The extractor is released in finally whether or not setDataSource succeeds; an
            // IOException is only printed.
            try {
                mediaExtractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mediaExtractor.release();
            }
        }
        this.rangeSeekbar.minStartValue = 0.0f;
        rangeSeekbar.minValue = 0.0f;

        // A duration of -1 leaves the bar spanning 0 to 0. Otherwise, for a 65000 ms video, both
        // maxima become 65000 and the label below is formatted from 65 seconds.
        rangeSeekbar.absoluteMaxValue = selectedVideo.duration != -1 ? (float) selectedVideo.duration : 0.0f;
        rangeSeekbar.maxValue = selectedVideo.duration != -1 ? (float) selectedVideo.duration : 0.0f;
        // The start label is fixed text rather than formatted like the end label.
        minValueText.setText("0.00");
        maxValueText.setText(MediaUtils.formatDuration(this, selectedVideo.duration / 1000));
        // Every button and bar handler below is constructed with this activity.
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
     * tmin and tmax must be Long values, as must the bar's selected values, or the casts throw;
     * player must still be set, since it is used here without a check.
     */
    public final void onRangeSeekChanged(Number tmin, Number tmax){
        minValueText.setText(MediaUtils.formatDuration(this, ((Long) tmin).longValue() / 1000L));
        maxValueText.setText(MediaUtils.formatDuration(this, ((Long) tmax).longValue() / 1000L));
        long min = (Long) rangeSeekbar.getSelectedMinValue();
        long max = (Long) rangeSeekbar.getSelectedMaxValue();
        // Compared with the stored bounds first, so the preview seeks to a thumb that moved.
        if (rangeStartMs != min) {
            // With stored bounds 0 and 0, moving the left thumb to 5000 ms seeks to 5000; a later
            // move of the right thumb from 65000 to 60000 seeks to 60000.
            player.seekTo(min);
        }
        // A zero rangeEndMs means no end was stored yet, so the first call records the end without
        // seeking there; if both thumbs changed, this second seek wins.
        if (rangeEndMs != 0 && rangeEndMs != max){
            player.seekTo(max);
        }
        // Stored after the checks so the next call compares against this call's values.
        rangeStartMs = min;
        rangeEndMs = max;


    }
}
