package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import c6.f_2;

import com.google.android.exoplayer2.ui.PlayerView;

import f6.e0_2;
import f6.i_2;
import f6.n_2;
import f6.p_2;

import g6.c0_2;

import h4.g1_2;
import h4.j1_2;
import h4.k_2;
import h4.o_2;
import h4.y0;

import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;

import k5.j_2;

import app.listeners.ReverseAudioBackClickListener;
import app.listeners.ReverseAudioBackListener;
import app.listeners.ReverseAudioRenameClickListener;

import model.AudioItem;

/**
 * Plays the audio item passed as "song" through a PlayerView before the user confirms the reverse
 * step.
 */
public class ReverseAudioActivity extends AppCompatActivity {

    public RelativeLayout cutNowLayout, cancelLayout;
    public String songPath;
    public g1_2 player;
    public boolean playWhenReady;
    public AudioManager audioManager;
    public f6.d bandwidthMeter;
    public i_2.a_2 dataSourceFactory;
    public AudioItem song;
    public ImageView backArrow;
    public PlayerView playerView;

    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();

    @Override
    public void onBackPressed() {
        if (player != null) {
            // The value from k() is kept in playWhenReady before the player is dropped. The field
            // is nulled before super runs, so later null checks skip it.
            playWhenReady = player.k();
            player.T();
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
            song = (AudioItem) extras.getParcelable("song");
        }

        // Only the path of the item is used on this screen.
        songPath = song.path;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Starts true and is handed to the player before the source. A focus loss sets it to
        // false.
        playWhenReady = true;

        bandwidthMeter = new n_2();

        cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);

        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);

        backArrow = (ImageView) findViewById(R.id.back_arrow);

        dataSourceFactory = new p_2(this, c0_2.E(this, "mediaPlayerSample"), (e0_2) bandwidthMeter);
        Object windowUid = j1_2.c_2.r;

        if (player == null) {
            // The result of the focus request is not checked; the player is built whether or not
            // focus is granted.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            Object selectorDefault = f_2.e;
            c6.a_2.b_2 trackSelectionFactory = new c6.a_2.b_2();
            f_2.c_2 trackSelectorParameters = f_2.c_2.K;
            new f_2(trackSelectorParameters, trackSelectionFactory);
            f_2 trackSelector = new f_2();
            k_2 loadControl = new k_2();
            player = o_2.a(this, trackSelector, loadControl);
            // Registered before the source is set, so state changes during loading reach this
            // listener.
            player.x(new PlayerListener());
            playerView.setPlayer(player);
            player.d(playWhenReady);
            player.S(new j_2(Uri.parse(songPath), dataSourceFactory, new o4.f_2(), null, null));
            try {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(songPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The cancel button and the back arrow go to two separate listener classes.
        cancelLayout.setOnClickListener(new ReverseAudioBackListener(this));

        backArrow.setOnClickListener(new ReverseAudioBackClickListener(this));

        // The confirm button opens the rename step through ReverseAudioRenameClickListener rather
        // than starting work here.
        cutNowLayout.setOnClickListener(new ReverseAudioRenameClickListener(this));
    }

    @Override
    public void onPause() {
        // Called before super. onResume makes no matching call.
        if (player != null) {
            player.d(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class PlayerListener implements y0.b_2 {
        public PlayerListener() {
        }

        @Override
        public void e(boolean playWhenReady, int playbackState) {
            // Focus is requested again on each call with playWhenReady true, since focus may have
            // been lost after the first request.
            if (playWhenReady) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            // 4: playback ended, rewind and stay paused
            if (playbackState == 4) {
                player.L(0L);
                player.d(false);
            }
        }
    }

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only the two loss codes act. A gain or a can-duck loss does nothing, so
            // playWhenReady stays false.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Pause playing.
                    if (player != null) {
                        player.d(false);
                        playWhenReady = false;
                    }
                    break;
            }
        }
    }
}
