/*
 * Previews a video and lets the user pick a new width and height for it. onCreate takes a
 * VideoItem from the "video" extra, starts an ExoPlayer on its path, and reads one frame with
 * MediaMetadataRetriever to learn the source resolution. The two seek bars run at half scale, and
 * the public getters double their values back into pixels for the unshown listeners that receive
 * this activity. Player state is shared with PlayerListener, which rewinds and pauses at the end,
 * and AudioFocusListener, which pauses on focus loss; the player is released in onBackPressed or
 * onDestroy, whichever runs first.
 */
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
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import app.listeners.ResizeVideoBackClickListener;
import app.listeners.ResizeVideoBackListener;
import app.listeners.ResizeVideoSaveListener;
import app.listeners.ResizeVideoSeekListener;
import app.listeners.ResizeVideoSeekListener2;

import model.VideoItem;

public class ResizeVideoActivity extends AppCompatActivity {

    /**
     * Each bar holds half the pixel size; getWidthProgress and the other getters multiply by 2 to
     * get pixels back.
     */
    public SeekBar widthSeekBar, heightSeekBar;
    public MyTextView widthText, heightText;
    public String videoPath;
    public ExoPlayer player;
    /**
     * Starts true in onCreate, is applied to the new player, is cleared on focus loss and is
     * captured from the player on back.
     */
    public boolean playWhenReady;
    public AudioManager audioManager;
    public BandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    public VideoItem video;
    public ImageView backArrow;
    public PlayerView playerView;
    public RelativeLayout cutNowLayout, cancelLayout;
    /**
     * Holds the "WxH" string split into width and height text; stays null when no frame could be
     * read.
     */
    public String[] dimensions;

    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();

    @Override
    public void onBackPressed() {
        if (player != null) {
            // The value from getPlayWhenReady() is kept in playWhenReady before the player is dropped. The field
            // is nulled before super runs, so later null checks skip it.
            playWhenReady = player.getPlayWhenReady();
            player.release();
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
            // The item must come from this extra, because its path is dereferenced right after
            // with no null check.
            video = extras.getParcelable("video");
        }

        videoPath = video.path;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        playWhenReady = true;

        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

        widthText = (MyTextView) findViewById(R.id.widthtext);
        heightText = (MyTextView) findViewById(R.id.heighttext);

        cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);

        widthSeekBar = (SeekBar) findViewById(R.id.widthseekbar);
        heightSeekBar = (SeekBar) findViewById(R.id.heightseekbar);

        backArrow = (ImageView) findViewById(R.id.back_arrow);

        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);

        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);
        Object windowUid = Timeline.Window.SINGLE_WINDOW_UID;

        if (player == null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters trackSelectorParameters = DefaultTrackSelector.Parameters.DEFAULT;
            new DefaultTrackSelector(trackSelectorParameters, trackSelectionFactory);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            player.addListener(new PlayerListener());
            playerView.setPlayer(player);
            // The flag is applied before prepare, so playback begins by itself once enough media
            // is buffered.
            player.setPlayWhenReady(playWhenReady);
            player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath))));
            // prepare is called after setMediaSource; calling it first would leave the player with
            // nothing to load.
            player.prepare();
            // The extractor opens the path and is released at once; an IOException is only printed
            // and setup continues.
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                extractor.release();
            }
        }

        // Reading a frame gives the decoded picture size in pixels.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String resolution = "";
        try {
            retriever.setDataSource(video.path);
            // getFrameAtTime can return null; the exception from reading its size is caught below
            // along with any data source error, leaving resolution empty.
            Bitmap thumb = retriever.getFrameAtTime();
            resolution = thumb.getWidth() + "x" + thumb.getHeight();
        } catch (Exception e) {

        } finally {
            // Any exception from release is swallowed so the seek bar setup below still runs.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        // An empty resolution means no frame could be read; fall back to the defaults below
        if (resolution != null && !resolution.isEmpty()) {
            dimensions = resolution.split("x");
        }
        if (dimensions != null) {
            // Example: a 1920x1080 frame shows 1920 and 1080 here.
            widthText.setText("" + Integer.parseInt(dimensions[0]));
            heightText.setText("" + Integer.parseInt(dimensions[1]));
            // Continuing the example, the bars get max 960 and 540 and start at full size; an odd
            // height such as 1081 gives 540, so the getters report 1080.
            widthSeekBar.setMax(Integer.parseInt(dimensions[0]) / 2);
            heightSeekBar.setMax(Integer.parseInt(dimensions[1]) / 2);
            widthSeekBar.setProgress(Integer.parseInt(dimensions[0]) / 2);
            heightSeekBar.setProgress(Integer.parseInt(dimensions[1]) / 2);
        } else {
            // With no readable frame both sizes show 0 and the bars run 0 to 100, so
            // getWidthProgress returns 0 and getWidthMax returns 200.
            widthText.setText("0");
            heightText.setText("0");
            widthSeekBar.setMax(100);
            heightSeekBar.setMax(100);
            widthSeekBar.setProgress(0);
            heightSeekBar.setProgress(0);
        }

        cancelLayout.setOnClickListener(new ResizeVideoBackClickListener(this));

        backArrow.setOnClickListener(new ResizeVideoBackListener(this));

        // Each seek listener and the save listener is given this activity, through which the
        // public fields and getters are reachable.
        widthSeekBar.setOnSeekBarChangeListener(new ResizeVideoSeekListener(this));
        heightSeekBar.setOnSeekBarChangeListener(new ResizeVideoSeekListener2(this));
        cutNowLayout.setOnClickListener(new ResizeVideoSaveListener(this));
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Release comes before giving up focus, and both happen before super.onDestroy.
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only pauses; nothing in onResume starts playback again.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Converts bar units back to pixels, for example progress 960 returns 1920.
     */
    public int getWidthProgress() {
        return widthSeekBar.getProgress() * 2;
    }

    public int getHeightProgress() {
        return heightSeekBar.getProgress() * 2;
    }

    /**
     * The max doubled, for example max 540 returns 1080.
     */
    public int getWidthMax() {
        return widthSeekBar.getMax() * 2;
    }

    public int getHeightMax() {
        return heightSeekBar.getMax() * 2;
    }

    public class PlayerListener implements Player.Listener {
        public PlayerListener() {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playWhenReady) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            // 4: playback ended, rewind and stay paused
            if (playbackState == 4) {
                player.seekTo(0L);
                // Unlike a loop, playback stops at the start once the end is reached.
                player.setPlayWhenReady(false);
            }
        }
    }

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Pause playing.
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        // The field is cleared as well, so it matches the paused player.
                        playWhenReady = false;
                    }
                    break;
            }
        }
    }
}
