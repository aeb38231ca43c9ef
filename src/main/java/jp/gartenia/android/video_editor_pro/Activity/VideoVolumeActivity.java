/*
 * Screen for changing a video's volume, built on the speed-video layout. It reads a video item
 * from the launching intent, plays its file in an ExoPlayer preview and sets a range seekbar to
 * span the whole duration. Button and seekbar behaviour lives in separate listener classes, each
 * constructed with this activity. The player holds transient audio focus while playing, pauses
 * when focus is lost, rewinds and pauses at the end of the clip, and is released on back press or
 * destroy, whichever comes first.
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

import app.listeners.VideoVolumeResetListener;
import listeners.VideoVolumeIncreaseClickListener;
import app.listeners.VideoVolumeDecreaseClickListener;
import app.listeners.VideoVolumeBackListener;
import app.listeners.VideoVolumeBackPressListener;
import app.listeners.VideoVolumeSeekBarListener;
import app.listeners.VideoVolumeRangeListener;
import app.listeners.VolumeRangeListener;
import app.listeners.VideoVolumeResetClickListener;
import app.listeners.VideoVolumeResetClickListener2;
import app.listeners.VolumeRangeClickListener;
import app.listeners.VolumeRangeStartListener;
import app.listeners.VolumeRangeEndListener;
import app.listeners.VideoVolumeTrimClickListener;
import app.listeners.VideoVolumeRenameClickListener;

import model.VideoItem;

public class VideoVolumeActivity extends AppCompatActivity {
    public ExoPlayer player;
    /**
     * Built in onCreate and handed to the data source factory as its transfer listener, so it sees
     * the bytes the preview reads.
     */
    public BandwidthMeter mediaSourceFactory;
    public PlayerView playerView;
    public DataSource.Factory dataSourceFactory;
    public MyTextView speedText, titleText, buttonText, minValueText, maxValueText, titleView;
    public ImageView backArrow, plusButton, minusButton, refreshButton, plusStartButton, minusStartButton, refreshStartButton, plusEndButton, minusEndButton, refreshEndButton;
    public SeekBar seekBar;
    public CrystalRangeSeekbar rangeSeekBar;
    public RelativeLayout cutNowLayout, cancelLayout;
    /**
     * Set true before the player is built so the preview starts once prepared; cleared on focus
     * loss and copied from the player on back press.
     */
    public boolean playWhenReady;
    /**
     * Last range thumb positions in milliseconds, used by updateSelectedRange to tell which thumb
     * moved; a max of 0 means none has been recorded yet.
     */
    public long selectedMinValue, selectedMaxValue;
    public AudioManager audioManager;
    public VideoItem videoItem;
    public String videoPath;
    public float playbackVolume = 1.f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_speed_video);

        // The parcelable under "video" supplies the path and the duration in milliseconds used
        // throughout onCreate.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoItem = extras.getParcelable("video");
        }

        videoPath = videoItem.path;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;

        mediaSourceFactory = new DefaultBandwidthMeter.Builder(this).build();

        speedText = findViewById(R.id.speed_text);
        titleText = findViewById(R.id.title_text);
        cutNowLayout = findViewById(R.id.cut_now_layout);
        seekBar = findViewById(R.id.ranageseekbar);
        rangeSeekBar = findViewById(R.id.ranageseekbar_song);
        backArrow = findViewById(R.id.back_arrow);
        SeekBar pitchBar = findViewById(R.id.pitchseekbarbar);
        cancelLayout = findViewById(R.id.cancel_layout);
        plusButton = findViewById(R.id.plus_image);
        minusStartButton = findViewById(R.id.minus_image_start_point);
        plusStartButton = findViewById(R.id.plus_image_start_point);
        refreshStartButton = findViewById(R.id.refresh_image_start_point);
        refreshEndButton = findViewById(R.id.refresh_image_end_point);
        minusEndButton = findViewById(R.id.minus_image_end_point);
        plusEndButton = findViewById(R.id.plus_image_end_point);
        minusButton = findViewById(R.id.minus_image);
        refreshButton = findViewById(R.id.refresh_image);
        MyTextView pitchText = findViewById(R.id.pitch_text);
        buttonText = findViewById(R.id.button_text);
        titleView = findViewById(R.id.title);

        LinearLayout startEndLin = findViewById(R.id.start_end_setting_linear);
        // The start and end adjustment row is hidden, so its plus, minus and refresh buttons stay
        // out of view even though listeners are attached to them below.
        startEndLin.setVisibility(View.GONE);

        // The layout is named for the speed screen, so its texts are overwritten with the
        // change-volume string here and at the title lines below.
        buttonText.setText(getResources().getString(R.string.change_volume));
        // Player code

        String audioName = Util.getUserAgent(VideoVolumeActivity.this, "mediaPlayerSample");

        // DefaultBandwidthMeter also implements TransferListener, which is why this cast succeeds;
        // the factory reports the preview's transfers to it.
        dataSourceFactory = new DefaultDataSourceFactory(this, audioName, (TransferListener) mediaSourceFactory);

        Object trackSelectorParameters = Timeline.Window.SINGLE_WINDOW_UID;

        // Always null on a fresh instance, so this block runs once per onCreate; it requests
        // focus, builds the player and starts loading the file.
        if (player == null) {
            // Transient focus is asked for before preparing, and asked for again by
            // PlayerEventListener whenever playback is set to run.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();

            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector.Parameters parametersBuilder = DefaultTrackSelector.Parameters.DEFAULT;

            new DefaultTrackSelector(parametersBuilder, trackSelectionFactory);

            // Create the player
            player = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
            player.addListener(new PlayerEventListener());
            playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            // The file path is parsed as a URI and read through a progressive source, which suits
            // a single media file.
            player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath))));
            player.prepare();

            // The extractor is opened on the path and released in finally whether or not
            // setDataSource throws; an IOException is only printed.
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(videoPath);
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                extractor.release();
            }
        }

        titleText.setText(getResources().getString(R.string.change_volume));
        titleView.setText(getResources().getString(R.string.change_volume));

        minValueText = findViewById(R.id.min_value);
        maxValueText = findViewById(R.id.max_value);

        // The range runs from 0 to the duration in milliseconds; a duration of -1 gives an empty 0
        // to 0 range. For 65000 ms the right label shows formatDuration of 65 seconds.
        rangeSeekBar.minStartValue = 0;
        rangeSeekBar.minValue = 0f;
        rangeSeekBar.absoluteMaxValue = videoItem.duration == -1 ? 0f : videoItem.duration;
        rangeSeekBar.maxValue = videoItem.duration == -1 ? 0f : videoItem.duration;
        minValueText.setText("0.00");
        maxValueText.setText(MediaUtils.formatDuration(this, (videoItem.duration / 1000)));

        speedText.setText("1");

        // Each control gets its own listener class, constructed with this activity; the range
        // seekbar gets one listener for changes and one for final values.
        refreshButton.setOnClickListener(new VideoVolumeResetListener(VideoVolumeActivity.this));

        plusButton.setOnClickListener(new VideoVolumeIncreaseClickListener(VideoVolumeActivity.this));

        minusButton.setOnClickListener(new VideoVolumeDecreaseClickListener(VideoVolumeActivity.this));

        cancelLayout.setOnClickListener(new VideoVolumeBackListener(VideoVolumeActivity.this));

        backArrow.setOnClickListener(new VideoVolumeBackPressListener(VideoVolumeActivity.this));

        seekBar.setOnSeekBarChangeListener(new VideoVolumeSeekBarListener(VideoVolumeActivity.this));

        rangeSeekBar.setOnRangeSeekbarChangeListener(new VideoVolumeRangeListener(VideoVolumeActivity.this));

        rangeSeekBar.setOnRangeSeekbarFinalValueListener(new VolumeRangeListener(VideoVolumeActivity.this));

        refreshEndButton.setOnClickListener(new VideoVolumeResetClickListener(VideoVolumeActivity.this));

        refreshStartButton.setOnClickListener(new VideoVolumeResetClickListener2(VideoVolumeActivity.this));

        minusStartButton.setOnClickListener(new VolumeRangeClickListener(VideoVolumeActivity.this));

        plusStartButton.setOnClickListener(new VolumeRangeStartListener(VideoVolumeActivity.this));

        plusEndButton.setOnClickListener(new VolumeRangeEndListener(VideoVolumeActivity.this));

        minusEndButton.setOnClickListener(new VideoVolumeTrimClickListener(VideoVolumeActivity.this));

        cutNowLayout.setOnClickListener(new VideoVolumeRenameClickListener(VideoVolumeActivity.this));
    }

    @Override
    public void onPause() {
        // This only pauses. The player is kept and is released in onBackPressed or onDestroy.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only calls super: playback stays paused after onPause until something sets playWhenReady
        // again.
        super.onResume();
    }

    /**
     * Created with the instance, before onCreate, so it already exists when onCreate requests
     * focus and when onDestroy abandons it.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();

    /**
     * Pauses on permanent or transient focus loss and clears playWhenReady; any other focus
     * change, including regaining focus, is ignored, so playback does not restart by itself.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int i) {
            switch (i) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playWhenReady = false;
                    }
                    break;
            }
        }
    }

    public class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Re-requests focus on every state change while playback is set to run.
            if (playWhenReady) audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // 4 is ExoPlayer's ended state: the clip is rewound to the start and paused, ready to
            // play again from 0.
            if (playbackState == 4) {
                player.seekTo(0);
                player.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Releases the player here and nulls the field, so the null check in onDestroy skips a second
     * release; the current playWhenReady is saved before release.
     */
    @Override
    public void onBackPressed() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
        super.onBackPressed();
    }

    /**
     * Shows both thumb values as durations and seeks the preview to whichever thumb changed. The
     * parameters must be boxed Long, since any other Number type fails the cast. Example: with
     * stored values 0 and 0, new values 5000 and 60000 seek to 5000 only, because a stored max of
     * 0 is skipped; a later 5000 and 50000 seeks to 50000.
     */
    public final void updateSelectedRange(Number minValue, Number maxValue) {
        minValueText.setText(MediaUtils.formatDuration(this, ((Long) minValue).longValue() / 1000));
        maxValueText.setText(MediaUtils.formatDuration(this, ((Long) maxValue).longValue() / 1000));

        // handle changed range values
        long selectedMin = (long) rangeSeekBar.getSelectedMinValue();
        long selectedMax = (long) rangeSeekBar.getSelectedMaxValue();

        // Compared with the stored values first, so the preview seeks to a thumb that moved.
        if (player != null && selectedMinValue != selectedMin) {
            player.seekTo(selectedMin);
        }
        // If both thumbs moved, the max seek runs last and wins.
        if (player != null && selectedMaxValue != 0 && selectedMaxValue != selectedMax) {
            player.seekTo(selectedMax);
        }

        // Stored only after both comparisons, so each call compares against the previous call's
        // values.
        selectedMinValue = selectedMin;
        selectedMaxValue = selectedMax;
    }

    @Override
    public void onDestroy() {
        // Releases the player if onBackPressed has not already done so, then gives up the audio
        // focus taken in onCreate or by PlayerEventListener.
        if (player != null) {
            player.release();
            player = null;
        }
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }
}
