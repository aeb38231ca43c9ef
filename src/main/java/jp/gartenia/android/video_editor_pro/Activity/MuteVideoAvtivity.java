/*
 * Previews a video with ExoPlayer and lets the user choose a time range on a two-thumb seekbar.
 * Buttons nudge or reset each end, and a save button finishes; each is handled by a listener
 * object that receives this activity. onCreate reads the VideoItem from the "video" extra, builds
 * the data source factory, starts the player through initializePlayer, and then sizes the seekbar
 * to the video's duration. updateRange refreshes the two time labels and seeks the preview to
 * whichever thumb moved, remembering both ends in startPosition and endPosition. Audio focus is
 * requested when playback starts, a loss of focus pauses the player, and the player is released on
 * back or destroy.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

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
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import app.listeners.MuteResetClickListener;
import app.listeners.MuteVideoBackClickListener;
import app.listeners.MuteVideoBackListener;
import app.listeners.MuteVideoClickListener;
import app.listeners.MuteVideoRangeClickListener;
import app.listeners.MuteVideoRangeClickListener2;
import app.listeners.MuteVideoRangeListener;
import app.listeners.MuteVideoRangeSeekListener;
import app.listeners.MuteVideoResetListener;
import app.listeners.MuteVideoSaveClickListener;
import app.listeners.MuteVideoTimeListener;

import model.VideoItem;

import app.helper.MediaUtils;

public class MuteVideoAvtivity extends AppCompatActivity {
    public ImageView backArrow;
    public AudioManager audioManager;

    /**
     * Pauses on permanent loss (-1, AUDIOFOCUS_LOSS) or transient loss (-2,
     * AUDIOFOCUS_LOSS_TRANSIENT); regaining focus does not resume playback.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == -2 || focusChange == -1) {
                if (MuteVideoAvtivity.this.player != null) {
                    MuteVideoAvtivity.this.player.setPlayWhenReady(false);
                    // Keeps the field in step with the paused player, so a later read of
                    // playWhenReady matches it.
                    MuteVideoAvtivity.this.playWhenReady = false;
                }
            }
        }
    }

    public class PlayerStateListener implements Player.Listener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playWhenReady) {
                // 3 and 2 are AudioManager.STREAM_MUSIC and AUDIOFOCUS_GAIN_TRANSIENT, the same
                // request initializePlayer makes.
                audioManager.requestAudioFocus(focusListener, 3, 2);
            }
            // Rewind and pause once playback has ended
            if (playbackState == 4) {
                // 4 is Player.STATE_ENDED; seeking back to position 0 lets the next play start the
                // clip from the beginning.
                player.seekTo(0L);
                player.setPlayWhenReady(false);
            }
        }
    }

    public RelativeLayout cutNowLayout;
    public ImageView plusStartButton;
    /**
     * The same listener instance is used for the requests and for abandonAudioFocus in onDestroy,
     * which matches requests by listener.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener();
    public ImageView minusStartButton;
    public ExoPlayer player;
    public DataSource.Factory dataSourceFactory;
    public RelativeLayout cancelLayout;
    public VideoItem video;
    public ImageView refreshStartButton;
    public ImageView refreshEndButton;
    /**
     * Last selected thumb values seen; both start at 0 and only updateRange changes them.
     */
    public long startPosition;
    public long endPosition;
    /**
     * Bandwidth meter, also passed to the data source factory as its TransferListener.
     */
    public BandwidthMeter mediaSourceFactory;
    public ImageView plusEndButton;
    public ImageView minusEndButton;
    /**
     * Play state applied when the player is built; onCreate sets it to true.
     */
    public boolean playWhenReady;
    public MyTextView maxValueText;
    public MyTextView minValueText;
    public PlayerView playerView;
    public String videoPath;
    public CrystalRangeSeekbar rangeSeekbar;

    @Override
    public void onBackPressed() {
        // The play flag is saved before release, and releasing here means onDestroy later finds
        // player null and only abandons audio focus.
        if (this.player != null) {
            this.playWhenReady = this.player.getPlayWhenReady();
            this.player.release();
            this.player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mute_video);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.video = (VideoItem) bundle.getParcelable("video");
        }
        // Precondition: the activity is started with a "video" extra, since video is read here
        // without a null check.
        this.videoPath = this.video.path;
        // "audio" is Context.AUDIO_SERVICE.
        this.audioManager = (AudioManager) getSystemService("audio");
        this.playWhenReady = true;
        this.mediaSourceFactory = new DefaultBandwidthMeter.Builder(this).build();
        this.cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        this.minusStartButton = (ImageView) findViewById(R.id.minus_image_start_point);
        this.plusStartButton = (ImageView) findViewById(R.id.plus_image_start_point);
        this.refreshStartButton = (ImageView) findViewById(R.id.refresh_image_start_point);
        this.minusEndButton = (ImageView) findViewById(R.id.minus_image_end_point);
        this.plusEndButton = (ImageView) findViewById(R.id.plus_image_end_point);
        this.refreshEndButton = (ImageView) findViewById(R.id.refresh_image_end_point);
        this.maxValueText = (MyTextView) findViewById(R.id.max_value);
        this.minValueText = (MyTextView) findViewById(R.id.min_value);
        this.rangeSeekbar = (CrystalRangeSeekbar) findViewById(R.id.ranageseekbar);
        ((LinearLayout) findViewById(R.id.setting_part)).setVisibility(View.VISIBLE);

        String userAgent = Util.getUserAgent(this, "mediaPlayerSample");
        // The bandwidth meter doubles as the transfer listener, so reads of the file are reported
        // to it.
        this.dataSourceFactory = new DefaultDataSourceFactory(this, userAgent, (TransferListener) this.mediaSourceFactory);
        // Needs audioManager, playWhenReady and dataSourceFactory already assigned, so it runs
        // after them and before the seekbar setup.
        initializePlayer();

        CrystalRangeSeekbar seekbar = this.rangeSeekbar;
        float maxDuration = 0.0F;
        seekbar.minStartValue = 0.0F;
        seekbar.minValue = 0.0F;
        // A duration of -1 leaves the seekbar range at 0 to 0.
        if (this.video.duration != -1) {
            maxDuration = this.video.duration;
        }
        seekbar.absoluteMaxValue = maxDuration;
        seekbar.maxValue = maxDuration;
        this.minValueText.setText("0.00");
        // The duration is divided by 1000 before formatting; for example, 65000 becomes 65.
        this.maxValueText.setText(MediaUtils.formatDuration(this, this.video.duration / 1000));
        this.refreshEndButton.setOnClickListener(new MuteVideoResetListener(this));
        this.refreshStartButton.setOnClickListener(new MuteResetClickListener(this));
        this.minusStartButton.setOnClickListener(new MuteVideoClickListener(this));
        this.plusStartButton.setOnClickListener(new MuteVideoRangeClickListener(this));
        this.plusEndButton.setOnClickListener(new MuteVideoRangeSeekListener(this));
        this.minusEndButton.setOnClickListener(new MuteVideoRangeClickListener2(this));
        this.rangeSeekbar.setOnRangeSeekbarChangeListener(new MuteVideoTimeListener(this));
        this.rangeSeekbar.setOnRangeSeekbarFinalValueListener(new MuteVideoRangeListener(this));
        this.cancelLayout.setOnClickListener(new MuteVideoBackClickListener(this));
        this.backArrow.setOnClickListener(new MuteVideoBackListener(this));
        this.cutNowLayout.setOnClickListener(new MuteVideoSaveClickListener(this));
    }

    @Override
    public void onPause() {
        // Only pauses the player; the playWhenReady field is left as it was, and onResume does not
        // restart playback.
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    /**
     * Builds the player only once; while player is non-null, the call does nothing.
     */
    private void initializePlayer() {
        Object playerConstant = Timeline.Window.SINGLE_WINDOW_UID;
        if (player == null) {
            // Requested before the player is built, so AudioFocusListener can pause playback if
            // another app takes focus.
            audioManager.requestAudioFocus(focusListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();
            AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters parameters = DefaultTrackSelector.Parameters.DEFAULT;
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(parameters, selectionFactory);

            // The player is built with a context-based DefaultTrackSelector and a
            // DefaultLoadControl.
            player = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
            player.addListener(new PlayerStateListener());
            playerView.setPlayer(player);
            // Playback starts on its own after prepare when playWhenReady is true, which onCreate
            // sets.
            player.setPlayWhenReady(playWhenReady);
            Uri videoUri = Uri.parse(videoPath);
            // ProgressiveMediaSource reads the single file at videoPath through dataSourceFactory,
            // using the default set of container extractors.
            MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                    new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(videoUri));
            player.setMediaSource(videoSource);
            player.prepare();
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                extractor.release();
            }
        }
    }

    /**
     * Expects the seekbar values as Long objects, since both arguments and both selected values
     * are cast to Long. The values are milliseconds, because they go straight to player.seekTo.
     */
    public final void updateRange(Number minValue, Number maxValue) {

        // Example: a minValue of 65000 is shown as formatDuration of 65.
        minValueText.setText(MediaUtils.formatDuration(this, ((Long) minValue).longValue() / 1000));
        maxValueText.setText(MediaUtils.formatDuration(this, ((Long) maxValue).longValue() / 1000));
        long selectedMin = (Long) rangeSeekbar.getSelectedMinValue();
        long selectedMax = (Long) rangeSeekbar.getSelectedMaxValue();

        // Compared with the stored values first, so the preview seeks to a thumb that moved.
        if (startPosition != selectedMin) {
            // Seeks only when the start thumb differs from the stored start.
            player.seekTo(selectedMin);
        }
        // endPosition is 0 before the first update, so the first call never seeks to the end
        // thumb; if both thumbs moved, the end seek runs last and decides the preview position.
        if (endPosition != 0) {
            if (endPosition != selectedMax) {
                player.seekTo(selectedMax);
            }
        }
        // Stored after the seeks, so the next call compares against this call's values.
        startPosition = selectedMin;
        endPosition = selectedMax;

    }

    @Override
    public void onDestroy() {
        // Skipped when onBackPressed has already released the player.
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        // Drops the focus request tied to focusListener.
        this.audioManager.abandonAudioFocus(this.focusListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
