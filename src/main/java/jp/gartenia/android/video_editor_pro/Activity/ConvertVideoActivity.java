/*
 * Plays one chosen video with ExoPlayer and lists five container formats in a three-column grid
 * beside the file's current extension. onCreate reads the "video" parcel, requests transient audio
 * focus, then builds, feeds and prepares the player. It also wires the cancel, back and save views
 * to listener classes built with this activity. The playWhenReady field tracks the player state.
 * The focus listener and onBackPressed write it, while onPause, onBackPressed and onDestroy pause
 * or release the player, and onDestroy gives up audio focus.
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
import app.listeners.ConvertBackListener;
import app.listeners.ConvertVideoBackClickListener;
import app.listeners.ConvertVideoSaveClickListener;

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
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;

import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import model.VideoItem;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

public class ConvertVideoActivity extends AppCompatActivity {
    /**
     * True at start and applied to the newly built player. It is overwritten on a back press and
     * when audio focus is lost.
     */
    public boolean playWhenReady;
    public ExoPlayer player;
    public AudioManager audioManager;
    public PlayerView playerView;
    public VideoItem video;
    public String videoPath;
    /**
     * Target formats listed in the grid, in this order.
     */
    public String[] formats = {"mp4", "avi", "flv", "mkv", "mov"};
    /**
     * Holds a bandwidth meter built per activity through DefaultBandwidthMeter.Builder, not a data
     * source factory.
     */
    public BandwidthMeter dataSourceFactory;
    public DataSource.Factory mediaSourceFactory;
    public RecyclerView formatList;
    public MyTextView formatTypeText;
    public RelativeLayout convertNowLayout;
    public RelativeLayout cancelLayout;
    public FormatTypeAdapter formatAdapter;
    public ImageView backArrow;
    /**
     * One instance serves both the focus requests and the final abandonAudioFocus, which must get
     * the same listener to drop the request.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new ConvertVideoActivity.AudioFocusListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_video);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without a "video" parcel, video stays null and the next line throws
            // NullPointerException, so callers must always supply it.
            video = bundle.getParcelable("video");
        }
        videoPath = video.path;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        playWhenReady = true;
        dataSourceFactory = new DefaultBandwidthMeter.Builder(this).build();
        convertNowLayout = findViewById(R.id.convert_now_layout);
        backArrow = findViewById(R.id.back_arrow);
        formatTypeText = (MyTextView) findViewById(R.id.formate_type);
        formatList = (RecyclerView) findViewById(R.id.formate_type_recyceler);
        cancelLayout = findViewById(R.id.cancel_layout);
        String userAgent = Util.getUserAgent(this, "mediaPlayerSample");
        // The meter object is passed as a TransferListener as well. This works only if
        // DefaultBandwidthMeter implements that interface.
        mediaSourceFactory = new DefaultDataSourceFactory(this, userAgent, (TransferListener) dataSourceFactory);
        Object placeholder = Timeline.Window.SINGLE_WINDOW_UID;
        if (player == null) {
            // Focus is requested with STREAM_MUSIC and transient gain before playback can begin.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();
            AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters parameters = DefaultTrackSelector.Parameters.DEFAULT;
            new DefaultTrackSelector(parameters, selectionFactory);
            // The player is built with a fresh DefaultTrackSelector and a default load control,
            // and the listener is attached before preparing.
            player = new ExoPlayer.Builder(this)
                    .setTrackSelector(new DefaultTrackSelector(this))
                    .setLoadControl(new DefaultLoadControl()).build();
            player.addListener(new ConvertVideoActivity.PlayerEventListener());
            playerView.setPlayer(player);
            // Set before preparing, so playback begins on its own when the source is ready.
            player.setPlayWhenReady(playWhenReady);
            // The media source must be set before prepare(). videoPath is parsed as a URI and read
            // with the default extractors.
            player.setMediaSource(new ProgressiveMediaSource.Factory(
                    mediaSourceFactory,
                    new DefaultExtractorsFactory()).createMediaSource(
                    MediaItem.fromUri(Uri.parse(videoPath))));
            player.prepare();
            // The extractor opens the path and is released at once. An IOException is only printed
            // and does not stop onCreate.
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaExtractor.release();
        }
        String ext = MediaUtils.getFileExtension(videoPath);
        formatList.setLayoutManager(new GridLayoutManager(this, 3));
        formatList.setHasFixedSize(true);
        // The adapter gets the five format names plus the current extension taken from videoPath.
        formatAdapter = new FormatTypeAdapter(this, formats, ext);
        formatList.setAdapter(formatAdapter);
        formatTypeText.setText(MediaUtils.getFileExtension(videoPath));
        cancelLayout.setOnClickListener(new ConvertBackListener(this));
        backArrow.setOnClickListener(new ConvertVideoBackClickListener(this));
        convertNowLayout.setOnClickListener(new ConvertVideoSaveClickListener(this));
    }

    @Override
    public void onPause() {
        // Pausing keeps the player and its position. It is released only on back press or destroy.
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
        // Focus is abandoned whether or not the player was already released by a back press.
        audioManager.abandonAudioFocus(focusListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // Saves the play state, then releases and nulls the player, so the later null check in
            // onDestroy skips a second release.
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
        super.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Any state change while playWhenReady is true asks for focus again, so resuming playback
     * re-takes focus.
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
     * Reacts to transient or permanent loss only. Gaining focus back is ignored, so the video
     * stays paused until the user plays it again.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int audioFocusChange) {
            if (audioFocusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    || audioFocusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    ConvertVideoActivity.this.playWhenReady = false;
                }
            }
        }
    }
}
