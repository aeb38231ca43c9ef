/*
 * Plays one chosen audio file with ExoPlayer and offers a three-column grid of target formats next
 * to the file's current extension. onCreate reads the "song" parcel, requests transient audio
 * focus, builds and prepares the player, and wires the cancel, back and convert views to listener
 * classes built with this activity. The playWhenReady field mirrors the player: onBackPressed and
 * the focus listener write it. onPause, onBackPressed and onDestroy pause or release the player,
 * and focus is abandoned in onDestroy.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import adapter.FormatTypeAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.MediaUtils;
import app.listeners.ConvertAudioBackListener;
import app.listeners.ConvertAudioBackPressListener;
import app.listeners.ConvertAudioClickListener;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import model.AudioItem;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

public class ConvertAudioActivity extends AppCompatActivity {
    /**
     * Set to true in onCreate and applied to the new player. Later it records the play state on a
     * back press or on loss of focus.
     */
    public boolean playWhenReady;
    public RecyclerView formatList;
    public MyTextView formatTypeText;
    public ImageView backArrow;
    public RelativeLayout convertNowLayout;
    public RelativeLayout cancelLayout;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public AudioManager audioManager;
    public AudioItem song;
    public String songPath;
    /**
     * The five target names shown in the grid, in this order.
     */
    public String[] formats = {"mp3", "wav", "flac", "m4a", "aac"};
    /**
     * Despite its name, this holds a bandwidth meter, here the shared singleton from
     * DefaultBandwidthMeter.
     */
    public BandwidthMeter dataSourceFactory;
    public DataSource.Factory mediaSourceFactory;
    public FormatTypeAdapter formatAdapter;
    /**
     * Created once at field initialisation, so the same instance is passed to every
     * requestAudioFocus call and to abandonAudioFocus in onDestroy.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_audio);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The intent must carry a "song" parcel. Without one, song stays null and reading
            // song.path throws NullPointerException.
            song = bundle.getParcelable("song");
        }
        songPath = song.path;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        playWhenReady = true;
        dataSourceFactory = DefaultBandwidthMeter.getSingletonInstance(this);
        convertNowLayout = findViewById(R.id.convert_now_layout);
        cancelLayout = findViewById(R.id.cancel_layout);
        backArrow = findViewById(R.id.back_arrow);
        formatTypeText = (MyTextView) findViewById(R.id.formate_type);
        formatList = (RecyclerView) findViewById(R.id.formate_type_recyceler);
        String userAgent = Util.getUserAgent(this, "mediaPlayerSample");
        // The cast needs DefaultBandwidthMeter to also implement TransferListener. Otherwise
        // it fails with ClassCastException.
        mediaSourceFactory = new DefaultDataSourceFactory(this, userAgent, (TransferListener) dataSourceFactory);
        Object placeholder = Timeline.Window.SINGLE_WINDOW_UID;
        if (player == null) {
            // Transient focus is requested before the player exists. From then on focusListener
            // pauses playback if focus is lost.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();
            AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters parameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
            new DefaultTrackSelector(parameters, selectionFactory);
            // The player uses a fresh DefaultTrackSelector and a default load control. The event
            // listener is attached before preparing, so it sees state changes from the first load.
            player = new SimpleExoPlayer.Builder(this)
                    .setTrackSelector(new DefaultTrackSelector(this))
                    .setLoadControl(new DefaultLoadControl()).build();
            player.addListener(new PlayerEventListener());
            playerView.setPlayer(player);
            // Play-when-ready is set before prepare, so playback starts by itself once enough
            // media is buffered.
            player.setPlayWhenReady(playWhenReady);
            // songPath is parsed as a URI and read through mediaSourceFactory with the default set
            // of extractors.
            player.prepare(new ProgressiveMediaSource.Factory(
                    mediaSourceFactory,
                    new DefaultExtractorsFactory())
                    .createMediaSource(MediaItem.fromUri(Uri.parse(songPath))));

            // The extractor only opens the path and is released right away. An IOException is
            // printed, and onCreate goes on.
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(songPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaExtractor.release();
        }
        String ext = MediaUtils.getFileExtension(song.path);
        formatList.setLayoutManager(new GridLayoutManager(this, 3));
        formatList.setHasFixedSize(true);
        // The adapter receives the format list and the file's current extension. The same
        // extension is shown as text below.
        formatAdapter = new FormatTypeAdapter(this, formats, ext);
        formatList.setAdapter(formatAdapter);
        formatTypeText.setText(MediaUtils.getFileExtension(song.path));
        cancelLayout.setOnClickListener(new ConvertAudioBackListener(this));
        backArrow.setOnClickListener(new ConvertAudioBackPressListener(this));
        convertNowLayout.setOnClickListener(new ConvertAudioClickListener(this));
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // The last play state is kept before release. The player is then nulled, so the null
            // checks in pausePlayer and onDestroy skip it afterwards.
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
        super.onBackPressed();
    }


    /**
     * Stops playback but keeps the loaded media and position. It does nothing once the player has
     * been released.
     */
    public void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        pausePlayer();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Runs after the player is released and uses the same listener instance that requested
        // focus.
        audioManager.abandonAudioFocus(focusListener);
        super.onDestroy();
    }

    /**
     * Each state change with playWhenReady true requests focus again, so playback that is resumed
     * takes focus back.
     */
    public class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playWhenReady) {
                audioManager.requestAudioFocus(
                        focusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            // playback reached the end: rewind and pause
            if (playbackState == 4) {
                player.seekTo(0L);
                player.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Only transient and permanent loss are handled. Regaining focus is ignored, so playback does
     * not restart by itself and the field stays false.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int audioFocusChange) {
            if (audioFocusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    || audioFocusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    playWhenReady = false;
                }
            }
        }
    }
}
