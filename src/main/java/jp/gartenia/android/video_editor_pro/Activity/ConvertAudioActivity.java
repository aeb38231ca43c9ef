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

import selection.AdaptiveSelection;
import selection.PlayerTrackSelector;

import com.google.android.exoplayer2.ui.PlayerView;

import datasource.BandwidthEstimator;
import datasource.DefaultBandwidthEstimator;
import datasource.SourceReader;
import datasource.SourceReaderFactory;
import datasource.TransferObserver;

import common.MathUtils;

import playback.BufferControl;
import playback.ExportTask;
import playback.MediaTimeline;
import playback.PlayerFactory;
import playback.PlayerListenerApi;

import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import models.AudioItem;

import source.UriMediaSource;

import extractor.ContainerExtractorFactory;

/**
 * Plays the chosen song as a preview and lists target audio formats to convert to. The screen
 * expects a "song" extra.
 */
public class ConvertAudioActivity extends AppCompatActivity {
    public boolean playWhenReady;
    public RecyclerView formatList;
    public MyTextView formatTypeText;
    public ImageView backArrow;
    public RelativeLayout convertNowLayout;
    public RelativeLayout cancelLayout;
    public PlayerView playerView;
    public ExportTask player;
    public AudioManager audioManager;
    public AudioItem song;
    public String songPath;
    /**
     * Formats offered for conversion. Five entries in a three-column grid fill two rows, 3 + 2.
     */
    public String[] formats = {"mp3", "wav", "flac", "m4a", "aac"};
    public BandwidthEstimator dataSourceFactory;
    public SourceReader.Factory mediaSourceFactory;
    public FormatTypeAdapter formatAdapter;
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_audio);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            song = bundle.getParcelable("song");
        }
        // No null check here: a missing bundle or a missing "song" extra throws at this line.
        songPath = song.path;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Starting as true makes the preview play as soon as the player is prepared.
        playWhenReady = true;
        dataSourceFactory = new DefaultBandwidthEstimator();
        convertNowLayout = findViewById(R.id.convert_now_layout);
        cancelLayout = findViewById(R.id.cancel_layout);
        backArrow = findViewById(R.id.back_arrow);
        formatTypeText = (MyTextView) findViewById(R.id.formate_type);
        formatList = (RecyclerView) findViewById(R.id.formate_type_recyceler);
        String userAgent = MathUtils.buildUserAgent(this, "mediaPlayerSample");
        // The cast needs DefaultBandwidthEstimator to also implement TransferObserver. Otherwise
        // it fails with ClassCastException.
        mediaSourceFactory = new SourceReaderFactory(this, userAgent, (TransferObserver) dataSourceFactory);
        Object placeholder = MediaTimeline.Segment.PLACEHOLDER;
        if (player == null) {
            // Transient audio focus is requested before the player is created and started.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();
            Object defaultState = PlayerTrackSelector.DEFAULT_STATE;
            AdaptiveSelection.Factory selectionFactory = new AdaptiveSelection.Factory();
            PlayerTrackSelector.Parameters parameters = PlayerTrackSelector.Parameters.DEFAULT;
            new PlayerTrackSelector(parameters, selectionFactory);
            player = PlayerFactory.create(
                    this,
                    new PlayerTrackSelector(),
                    new BufferControl());
            player.addListener(new PlayerEventListener());
            playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            player.prepare(new UriMediaSource(
                    Uri.parse(songPath),
                    mediaSourceFactory,
                    new ContainerExtractorFactory(),
                    null,
                    null));

            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(songPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String ext = MediaUtils.getFileExtension(song.path);
        // Three columns; see formats for how the five entries lay out.
        formatList.setLayoutManager(new GridLayoutManager(this, 3));
        formatList.setHasFixedSize(true);
        // The adapter receives the song's current extension along with the choices.
        formatAdapter = new FormatTypeAdapter(this, formats, ext);
        formatList.setAdapter(formatAdapter);
        formatTypeText.setText(MediaUtils.getFileExtension(song.path));
        cancelLayout.setOnClickListener(new ConvertAudioBackListener(this));
        backArrow.setOnClickListener(new ConvertAudioBackPressListener(this));
        convertNowLayout.setOnClickListener(new ConvertAudioClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The player is released and nulled on back. Code that runs later checks for null before
        // touching it.
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
        super.onBackPressed();
    }


    /**
     * Pauses without releasing, so the prepared player can continue later.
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
        super.onDestroy();
    }

    public class PlayerEventListener implements PlayerListenerApi.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Focus is requested again whenever playback is set to play. A focus loss only pauses
            // and does not keep focus.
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

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int audioFocusChange) {
            // Both temporary and permanent loss pause playback. Nothing here resumes it when focus
            // comes back. The playWhenReady field is cleared so it matches the paused player.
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
