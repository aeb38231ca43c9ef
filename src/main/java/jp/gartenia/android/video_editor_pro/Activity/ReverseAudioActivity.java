/*
 * Previews an audio file before a reverse operation that the save button hands to an unshown
 * listener. onCreate takes an AudioItem from the "song" extra, builds a SimpleExoPlayer on its
 * path and starts playing once the media is ready. PlayerListener asks for audio focus while
 * playback is wanted and rewinds and pauses at the end; AudioFocusListener pauses on focus loss.
 * The player is released and nulled by whichever of onBackPressed or onDestroy runs first, and
 * focus is given up in onDestroy.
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

import app.listeners.ReverseAudioBackClickListener;
import app.listeners.ReverseAudioBackListener;
import app.listeners.ReverseAudioRenameClickListener;

import model.AudioItem;

public class ReverseAudioActivity extends AppCompatActivity {

    public RelativeLayout cutNowLayout, cancelLayout;
    public String songPath;
    public SimpleExoPlayer player;
    /**
     * Starts true in onCreate, is applied to the new player, is cleared on focus loss and is
     * captured from the player on back.
     */
    public boolean playWhenReady;
    public AudioManager audioManager;
    public BandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    public AudioItem song;
    public ImageView backArrow;
    public PlayerView playerView;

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
        setContentView(R.layout.activity_reverse_audio);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The song must be in this extra, because its path is dereferenced on the next
            // statement.
            song = (AudioItem) extras.getParcelable("song");
        }

        songPath = song.path;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        playWhenReady = true;

        // Uses the shared meter from getSingletonInstance rather than building a new one.
        bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);

        cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);

        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);

        backArrow = (ImageView) findViewById(R.id.back_arrow);

        // The meter is passed as the factory's TransferListener so it sees the bytes each data
        // source moves; DefaultBandwidthMeter implements that interface, which lets the cast hold.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);
        Object windowUid = Timeline.Window.SINGLE_WINDOW_UID;

        if (player == null) {
            // Transient focus on the music stream is taken before the player exists, so playback
            // that starts after prepare already holds focus.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters trackSelectorParameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
            new DefaultTrackSelector(trackSelectorParameters, trackSelectionFactory);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            player.addListener(new PlayerListener());
            playerView.setPlayer(player);
            // The flag is set before prepare, so playback starts once the source is ready.
            player.setPlayWhenReady(playWhenReady);
            // This prepare overload takes the media source directly; the path string is parsed
            // into a Uri and read as one progressive file.
            player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(songPath))));
            // The extractor opens the path and is released at once; an IOException is only printed
            // and setup continues.
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(songPath);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                extractor.release();
            }
        }

        // Cancel, the back arrow and the save button each get this activity, so their handlers
        // reach the player and song through its public fields.
        cancelLayout.setOnClickListener(new ReverseAudioBackListener(this));

        backArrow.setOnClickListener(new ReverseAudioBackClickListener(this));

        cutNowLayout.setOnClickListener(new ReverseAudioRenameClickListener(this));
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
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Runs even when onBackPressed already released the player, because focus is given up only
        // here.
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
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
            // 4: playback ended, rewind and stay paused
            if (playbackState == 4) {
                // Seeking to 0 with playWhenReady false leaves the player at the start, paused.
                player.seekTo(0L);
                player.setPlayWhenReady(false);
            }
        }
    }

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only the two loss cases act; focus gain is ignored, so a transient loss is not
            // followed by an automatic resume.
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
