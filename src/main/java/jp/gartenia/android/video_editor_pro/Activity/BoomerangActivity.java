/*
 * Plays one video from the path given in the intent with ExoPlayer, and wires three click
 * listeners that each receive this activity. onCreate reads the extras, builds the bandwidth meter
 * and the data source factory, then calls initializePlayer, which needs videoPath and
 * dataSourceFactory to be set first. Audio focus is requested when the player is built and again
 * on state changes while playback is set to play, and the focus listener pauses on loss.
 * onBackPressed and onDestroy release the player and null the field, so onPause, onDestroy,
 * onBackPressed and the focus listener null-check it.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BoomerangBackClickListener3;
import app.listeners.BoomerangRenameListener;
import app.listeners.BoomerangReturnClickListener;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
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

import java.io.File;
import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;

public class BoomerangActivity extends AppCompatActivity {


    public DataSource.Factory dataSourceFactory;
    public ExoPlayer player;
    public BandwidthMeter trackSelectorFactory;
    public RelativeLayout cutNowLayout;
    public PlayerView playerView;
    public ImageView backArrow;
    /**
     * Set to true in onCreate and handed to the player in initializePlayer. The focus listener
     * clears it on loss, and onBackPressed copies the player's own value into it before release.
     */
    public boolean playWhenReady;
    public RelativeLayout cancelLayout;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusChangeListener();
    public Bundle intentExtras;
    public String videoPath;
    public int videoDuration;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_boomerang);
        Bundle extras = getIntent().getExtras();
        this.intentExtras = extras;
        // Extras are optional. Without them videoPath and videoDuration keep their defaults, null
        // and 0.
        if (extras != null) {
            extras.getString("video_title");
            this.videoPath = this.intentExtras.getString("video_path");
            this.videoDuration = this.intentExtras.getInt("video_duration");
        }

        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Set before initializePlayer runs, so the new player starts playing as soon as its source
        // is ready.
        playWhenReady = true;

        // Built before the data source factory because that factory takes this same object as its
        // transfer listener.
        trackSelectorFactory = new DefaultBandwidthMeter.Builder(this).build();

        this.cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);

        final String userAgent = Util.getUserAgent(this, "mediaPlayerSample");
        // The cast only works if the DefaultBandwidthMeter is also a TransferListener. The same
        // object serves as the trackSelectorFactory field and as this argument.
        this.dataSourceFactory = new DefaultDataSourceFactory(this, userAgent, (TransferListener) trackSelectorFactory);

        // Runs only after dataSourceFactory and videoPath are set, because the media source is
        // built from both.
        initializePlayer();


        cancelLayout.setOnClickListener(new BoomerangBackClickListener3(this));

        backArrow.setOnClickListener(new BoomerangReturnClickListener(this));

        cutNowLayout.setOnClickListener(new BoomerangRenameListener(this));
    }

    /**
     * On focus loss, full or transient, the player gets setPlayWhenReady(false) and playWhenReady is cleared.
     * Regaining focus does nothing, and any other change, such as a duck request, is ignored.
     */
    public class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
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

    @Override
    public void onBackPressed() {
        // Going back deletes the file at videoPath if it exists, so the video this screen showed
        // is discarded before the activity closes.
        if (this.videoPath != null) {
            File file = new File(this.videoPath);
            if (file.exists()) {
                file.delete();
            }
        }
        // playWhenReady is read before release(), and the field is nulled afterwards. onPause and
        // the focus listener both null-check it, so they skip the released player.
        ExoPlayer player2 = this.player;
        if (player2 != null) {
            this.playWhenReady = player2.getPlayWhenReady();
            this.player.release();
            this.player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Only pauses. The player and its position stay in memory until onBackPressed or onDestroy
        // release it.
        ExoPlayer player2 = this.player;
        if (player2 != null) {
            player2.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        // Passes the same listener object used in every requestAudioFocus call, which is how the
        // audio manager matches this release to those requests.
        this.audioManager.abandonAudioFocus(this.audioFocusListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public class PlaybackStateListener implements Player.Listener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // Focus is requested again on every state change while playWhenReady is true, not only
            // when playback starts, each time as a transient gain.
            if (playWhenReady)
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            // 4: playback has ended, rewind and pause
            if (playbackState == 4) {
                player.seekTo(0L);
                player.setPlayWhenReady(false);

            }

        }


    }

    private void initializePlayer() {
        // Guards against a second call, so an existing player is kept rather than replaced.
        if (player == null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);



            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();


            AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters parameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;

            new DefaultTrackSelector(parameters, adaptiveTrackSelectionFactory);
            // The player gets a context-built DefaultTrackSelector and a default load control.
            player = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();

            player.addListener(new PlaybackStateListener());

            playerView.setPlayer(player);
            // Applied before prepare, so when it is true playback begins once the source has
            // loaded.
            player.setPlayWhenReady(playWhenReady);
            // Wraps the local path in a progressive media source built on dataSourceFactory.
            // prepare with a MediaSource both sets that source and starts loading it.
            player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(this.videoPath))));

            // The extractor opens the same path and is released in finally whether setDataSource
            // succeeds or throws. An IOException is only logged.
            MediaExtractor mex = new MediaExtractor();
            try {

                mex.setDataSource(videoPath);


            } catch (IOException e) {

                e.printStackTrace();

            } finally {
                mex.release();
            }

        }
    }

}
