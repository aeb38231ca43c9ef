package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import k5.j_2;

import app.listeners.PlayNowBackListener;

/**
 * Full-screen player for the path passed as "play_path". The player and the focus listener are
 * fields so the inner listeners and the back handler all use one instance.
 */
public class PlayNowActivity extends AppCompatActivity {
    public AudioManager audioManager;
    public g1_2 player;
    public f6.d bandwidthMeter;
    public i_2.a_2 dataSourceFactory;
    public Bundle extras;
    public ImageView backArrow;
    public String playPath;
    public PlayerView playerView;

    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();

    @Override
    public void onBackPressed() {
        // Here super runs before the player is torn down, the reverse of the order used by the
        // edit screens.
        super.onBackPressed();
        if (player != null) {
            player.k();
            player.T();
            // With the field nulled, the focus listener's null check skips any callback that
            // arrives afterwards.
            player = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_now);

        extras = getIntent().getExtras();
        if (extras != null) {
            playPath = extras.getString("play_path");
            String fromWhere = extras.getString("from_where");
        }

        MyTextView title = (MyTextView) findViewById(R.id.title);

        backArrow = (ImageView) findViewById(R.id.back_arrow);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        bandwidthMeter = new n_2();
        dataSourceFactory = new p_2(this, c0_2.E(this, "mediaPlayerSample"), (e0_2) bandwidthMeter);
        Object windowUid = j1_2.c_2.r;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // On a fresh instance the field is still null at this point, so this block builds the
        // player.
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
            player.S(new j_2(Uri.parse(playPath), dataSourceFactory, new o4.f_2(), null, null));
            try {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(playPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (player != null) {
            // This screen passes true after the source is set, while the edit screens pass
            // playWhenReady before it.
            player.d(true);
        }

        backArrow.setOnClickListener(new PlayNowBackListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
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
            // 4: playback ended, restart from the beginning
            if (playbackState == 4) {
                // This screen passes true after the seek, unlike the edit screens, which pass
                // false.
                player.L(0L);
                player.d(true);
            }
        }
    }

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only the two loss codes act. A gain or a can-duck loss falls through with no call,
            // so nothing restarts when focus comes back.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Pause playing.
                    if (player != null) {
                        player.d(false);
                    }
                    break;
            }
        }
    }
}
