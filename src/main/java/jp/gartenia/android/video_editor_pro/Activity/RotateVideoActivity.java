/*
 * Plays the video passed in the launch intent with ExoPlayer and shows four rotation choices from
 * string resources in a vertical list. Cancel, exit and save are handled by listener objects from
 * app.listeners that receive this activity. Audio focus is requested when the player is built and
 * again whenever it is set to play. A focus loss pauses the player, and focus is abandoned in
 * onDestroy. The player is paused in onPause and released either on back press or in onDestroy;
 * both paths null the field, so whichever runs first releases it and the other skips.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import app.listeners.RotateVideoBackListener;
import app.listeners.RotateVideoExitListener;
import app.listeners.RotateVideoSaveClickListener;

import adapter.FormatTypeAdapter;

import model.VideoItem;

public class RotateVideoActivity extends AppCompatActivity {

    public RelativeLayout cancelLayout;

    public RelativeLayout cutNowLayout;

    public ImageView backArrow;

    public String[] rotateDirections;

    public RecyclerView rotateTypeRecycler;

    public FormatTypeAdapter adapter;

    public AudioManager audioManager;

    /**
     * Shared focus callback; the same instance goes to requestAudioFocus and abandonAudioFocus so
     * the system can match the request it releases.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener();
    public ExoPlayer exoPlayer;
    public PlayerView playerView;
    public BandwidthMeter player;
    /**
     * Play state applied to the player at creation; a focus loss clears it, and a back press
     * copies the player's current value into it before release.
     */
    public boolean playWhenReady;
    public VideoItem video;
    public String videoPath;
    public DataSource.Factory mediaSourceFactory;

    @Override
    public void onBackPressed() {
        if (this.exoPlayer != null) {
            this.playWhenReady = this.exoPlayer.getPlayWhenReady();
            this.exoPlayer.release();
            this.exoPlayer = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate_video);
        // The launch intent must carry a parcelable VideoItem under the key "video", because its
        // path is read a few lines below without a check.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.video = (VideoItem) extras.getParcelable("video");
        }
        // Four labels in a fixed order; the adapter's positions 0 to 3 follow this order.
        this.rotateDirections = new String[]{getResources().getString(R.string.rotate_direction1), getResources().getString(R.string.rotate_direction2), getResources().getString(R.string.rotate_direction3), getResources().getString(R.string.rotate_direction4)};
        this.videoPath = this.video.path;
        this.audioManager = (AudioManager) getSystemService("audio");
        this.playWhenReady = true;
        // The bandwidth meter is handed to the data source factory below as its transfer listener.
        this.player = new DefaultBandwidthMeter.Builder(this).build();
        this.cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.rotateTypeRecycler = (RecyclerView) findViewById(R.id.rotate_type_recyceler);
        this.mediaSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) this.player);
        Object f = Timeline.Window.SINGLE_WINDOW_UID;
        if (this.exoPlayer == null) {
            // Stream 3 is STREAM_MUSIC and 2 asks for transient focus (AUDIOFOCUS_GAIN_TRANSIENT);
            // the grant result is not checked, so the player is built either way.
            this.audioManager.requestAudioFocus(this.focusListener, 3, 2);
            this.playerView = (PlayerView) findViewById(R.id.player_view);
            this.playerView.requestFocus();

            new DefaultTrackSelector(DefaultTrackSelector.Parameters.DEFAULT, new AdaptiveTrackSelection.Factory());
            this.exoPlayer = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
            // The state listener is added before preparation, so an end of playback is seen from
            // the first load on.
            this.exoPlayer.addListener(new PlayerStateListener());
            this.playerView.setPlayer(this.exoPlayer);
            // The play flag is set before prepare, so playback starts on its own once enough is
            // buffered, unless a focus loss has already cleared the flag.
            this.exoPlayer.setPlayWhenReady(this.playWhenReady);
            // The stored path is parsed as a Uri and read progressively through the factory above
            // with the default extractors.
            this.exoPlayer.setMediaSource(new ProgressiveMediaSource.Factory(this.mediaSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(this.videoPath))));
            this.exoPlayer.prepare();
            // The extractor is opened on the same path and released in finally on success or
            // failure; an IOException is only printed, so an unreadable file does not stop the
            // screen from opening.
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(this.videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                extractor.release();
            }
        }
        // Orientation 1 is vertical and not reversed; fixed size tells the list that its own size
        // does not depend on the adapter's contents.
        this.rotateTypeRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.rotateTypeRecycler.setHasFixedSize(true);
        this.adapter = new FormatTypeAdapter(this, this.rotateDirections, "");
        this.rotateTypeRecycler.setAdapter(this.adapter);
        this.cancelLayout.setOnClickListener(new RotateVideoBackListener(this));
        this.backArrow.setOnClickListener(new RotateVideoExitListener(this));
        this.cutNowLayout.setOnClickListener(new RotateVideoSaveClickListener(this));
    }

    @Override
    public void onPause() {
        // Only pauses, keeping the player and its position alive; onResume does not restart
        // playback, so the user presses play again.
        if (this.exoPlayer != null) {
            this.exoPlayer.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The null check makes release run once even when onBackPressed already released and
        // cleared the player.
        if (this.exoPlayer != null) {
            this.exoPlayer.release();
            this.exoPlayer = null;
        }
        // Focus is abandoned without a check, matching the request made when the player was built.
        this.audioManager.abandonAudioFocus(this.focusListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class PlayerStateListener implements Player.Listener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playWhenReady) {
                RotateVideoActivity.this.audioManager.requestAudioFocus(RotateVideoActivity.this.focusListener, 3, 2);
            }
            if (playbackState == 4) {
                RotateVideoActivity.this.exoPlayer.seekTo(0);
                RotateVideoActivity.this.exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // -1 is AUDIOFOCUS_LOSS and -2 is AUDIOFOCUS_LOSS_TRANSIENT; both pause the player and
            // clear the field. Other codes, including focus gain and the -3 ducking loss, change
            // nothing, so playback does not resume by itself when focus returns.
            if ((focusChange == -2 || focusChange == -1) && RotateVideoActivity.this.exoPlayer != null) {
                RotateVideoActivity.this.exoPlayer.setPlayWhenReady(false);
                RotateVideoActivity.this.playWhenReady = false;
            }
        }
    }
}
