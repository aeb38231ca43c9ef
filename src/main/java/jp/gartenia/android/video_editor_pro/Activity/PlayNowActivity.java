/*
 * Plays one media file full-screen and loops it until the user leaves. onCreate reads the path
 * from the "play_path" extra, builds a SimpleExoPlayer on a progressive media source and starts it
 * at once. The two inner listeners share the activity's player and audioManager: PlayerListener
 * asks for audio focus whenever playback is wanted and rewinds on end, and AudioFocusListener
 * pauses on focus loss. The player is released and nulled by whichever of onBackPressed or
 * onDestroy runs first; audio focus is given up in onDestroy.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import app.listeners.PlayNowBackListener;

public class PlayNowActivity extends AppCompatActivity {
    public AudioManager audioManager;
    /**
     * Built once in onCreate and set back to null after release, so every null check in this class
     * tells whether a live player still exists.
     */
    public SimpleExoPlayer player;
    public com.google.android.exoplayer2.upstream.BandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    public Bundle extras;
    public ImageView backArrow;
    public String playPath;
    public PlayerView playerView;

    /**
     * The same listener instance is passed to every focus request and to the abandon call in
     * onDestroy; AudioManager matches the abandon to the earlier requests by this instance.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();

    @Override
    public void onBackPressed() {
        // super runs first, so the activity starts finishing before the player is stopped and
        // released; nulling the field makes the same block in onDestroy do nothing.
        super.onBackPressed();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_now);

        extras = getIntent().getExtras();
        if (extras != null) {
            // The path comes only from this extra; Uri.parse and MediaExtractor below both use it,
            // so the caller is expected to supply "play_path".
            playPath = extras.getString("play_path");
            String fromWhere = extras.getString("from_where");
        }

        MyTextView title = (MyTextView) findViewById(R.id.title);

        backArrow = (ImageView) findViewById(R.id.back_arrow);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // The meter doubles as the factory's TransferListener so it sees the bytes each data
        // source moves; the cast holds because DefaultBandwidthMeter implements TransferListener.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);
        Object windowUid = Timeline.Window.SINGLE_WINDOW_UID;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        if (player == null) {
            // Transient focus on the music stream is taken before the player is built, so audio
            // that starts right after prepare already holds focus.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters trackSelectorParameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
            new DefaultTrackSelector(trackSelectorParameters, trackSelectionFactory);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            player.addListener(new PlayerListener());
            playerView.setPlayer(player);
            // The plain path string is turned into a Uri and wrapped in a progressive source,
            // which reads the whole file with the default extractors rather than an adaptive
            // stream.
            player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(playPath))));
            // The extractor opens the path and is released straight away in finally; an
            // IOException is only printed, so a path it cannot read does not stop the activity.
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(playPath);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                extractor.release();
            }
        }
        if (player != null) {
            // Setting playWhenReady true starts playback as soon as the player is ready, and the
            // resulting state change makes PlayerListener request focus once more.
            player.setPlayWhenReady(true);
        }

        backArrow.setOnClickListener(new PlayNowBackListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // Focus is given up after the player is gone, whether or not onBackPressed already
        // released it.
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class PlayerListener implements Player.Listener {
        public PlayerListener() {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playWhenReady) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            // 4: playback ended, restart from the beginning
            if (playbackState == 4) {
                // Seeking to 0 and setting playWhenReady true again makes the file loop until the
                // player is released.
                player.seekTo(0L);
                player.setPlayWhenReady(true);
            }
        }
    }

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only the two loss cases act; a later AUDIOFOCUS_GAIN falls through the switch, so
            // playback is not resumed after a transient loss.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Pause playing.
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                    break;
            }
        }
    }
}
