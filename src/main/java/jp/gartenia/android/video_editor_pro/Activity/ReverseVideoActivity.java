/*
 * Previews a video and labels the screen for one of several video operations chosen by the caller.
 * onCreate takes a VideoItem from the "video" extra and an operation key from "from_where", starts
 * an ExoPlayer on the video path, and sets the title and button text from the key. The save,
 * cancel and back handlers get this activity and reach its public fields. PlayerListener requests
 * audio focus while playback is wanted and rewinds and pauses at the end, AudioFocusListener
 * pauses on focus loss, and the player is released by whichever of onBackPressed or onDestroy runs
 * first.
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

import app.listeners.ReverseVideoBackListener;
import app.listeners.ReverseVideoBackListener2;
import app.listeners.ReverseVideoSaveClickListener;

import model.VideoItem;

public class ReverseVideoActivity extends AppCompatActivity {

    public MyTextView buttonText;
    public RelativeLayout cutNowLayout, cancelLayout;
    public String videoPath;
    public ExoPlayer player;
    public boolean playWhenReady;
    public AudioManager audioManager;
    public BandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    /**
     * Kept as a field after onCreate reads it, so handlers given this activity can reach the
     * launch extras.
     */
    public Bundle extras;
    public VideoItem video;
    public ImageView backArrow;
    public PlayerView playerView;
    /**
     * Operation key from "from_where"; it selects the labels in onCreate.
     */
    public String source;
    public MyTextView titleText;

    /**
     * The same listener instance is used for every focus request and for the abandon call in
     * onDestroy.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new ReverseVideoActivity.AudioFocusListener();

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
        // Uses the activity_mute_video layout, so every id looked up below must exist in that
        // layout.
        setContentView(R.layout.activity_mute_video);

        extras = getIntent().getExtras();
        if (extras != null) {
            video = extras.getParcelable("video");
            source = extras.getString("from_where");
        }

        // Both extras are required: the video path is dereferenced here and equals is called on
        // source further down.
        videoPath = video.path;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        playWhenReady = true;

        // A fresh meter is built for this screen and used as the data source factory's
        // TransferListener below.
        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

        cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);

        backArrow = (ImageView) findViewById(R.id.back_arrow);

        buttonText = (MyTextView) findViewById(R.id.button_text);

        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);

        titleText = (MyTextView) findViewById(R.id.title);

        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);
        Object windowUid = Timeline.Window.SINGLE_WINDOW_UID;

        if (player == null) {
            // Transient focus on the music stream is taken before the player is built.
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
            // The flag is applied before the source is set and prepared, so playback begins once
            // enough is buffered.
            player.setPlayWhenReady(playWhenReady);
            player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath))));
            // prepare follows setMediaSource; the player loads only what was set before it.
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

        // Button and title always get the same string, and each key is checked in turn:
        // "video_thumbnail", "combine_video", "mirror_effect", "black_white".
        if (source.equals("video_thumbnail")) {
            buttonText.setText(getResources().getString(R.string.video_thumb));
            titleText.setText(getResources().getString(R.string.video_thumb));
        } else if (source.equals("combine_video")) {
            buttonText.setText(getResources().getString(R.string.combine_video_full));
            titleText.setText(getResources().getString(R.string.combine_video_full));
        } else if (source.equals("mirror_effect")) {
            buttonText.setText(getResources().getString(R.string.mirror_effect));
            titleText.setText(getResources().getString(R.string.mirror_effect));
        } else if (source.equals("black_white")) {
            buttonText.setText(getResources().getString(R.string.black_white_video));
            titleText.setText(getResources().getString(R.string.black_white_video));
        } else {
            // Any other key, including an empty one, shows the reverse-video label.
            buttonText.setText(getResources().getString(R.string.reverse_video_full));
            titleText.setText(getResources().getString(R.string.reverse_video_full));
        }

        // Cancel, the back arrow and the save button each receive this activity.
        cancelLayout.setOnClickListener(new ReverseVideoBackListener(this));

        backArrow.setOnClickListener(new ReverseVideoBackListener2(this));

        cutNowLayout.setOnClickListener(new ReverseVideoSaveClickListener(this));
    }

    @Override
    public void onPause() {
        if (player != null) {
            // Only pauses; nothing in onResume starts playback again.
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
                // Seeking to 0 with playWhenReady false leaves the video at its start, paused.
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
            // Only the two loss cases act; focus gain is ignored, so a transient loss does not
            // lead to an automatic resume.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Pause playing.
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playWhenReady = false;
                    }
                    break;
            }
        }
    }
}
