package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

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
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import k5.j_2;

import app.listeners.AudioSpeedBackClickListener;
import app.listeners.AudioSpeedBackListener;
import app.listeners.AudioSpeedDecrementClickListener;
import app.listeners.AudioSpeedDecreaseListener;
import app.listeners.AudioSpeedIncreaseListener;
import app.listeners.AudioSpeedIncrementListener;
import app.listeners.AudioSpeedRenameClickListener;
import app.listeners.AudioSpeedResetClickListener;
import app.listeners.AudioSpeedResetClickListener2;
import app.listeners.AudioSpeedSeekListener;
import app.listeners.AudioSpeedSeekListener2;

import model.AudioItem;

/**
 * Previews one song with controls for speed and pitch.
 */
public class AudioSpeedActivity extends AppCompatActivity {
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();
    public g1_2 player;
    public AudioManager audioManager = null;
    public i_2.a_2 dataSourceFactory;
    public f6.d playerConfig;
    public ImageView backArrow;
    public RelativeLayout cutNowLayout;
    public ImageView plusImage;
    public ImageView minusImage;
    public MyTextView speedText;
    public MyTextView cancelText;
    public ImageView refreshImage;

    public ImageView refreshImagePitch;
    public ImageView plusImagePitch;
    public ImageView minusImagePitch;
    public MyTextView pitchText;

    public LinearLayout pitchLayout;

    public SeekBar speedSeekBar;
    public SeekBar pitchSeekBar;

    public boolean playWhenReady;
    public PlayerView playerView;
    public AudioItem selectedSong;
    public String songPath;

    /**
     * 1.0 leaves speed and pitch unchanged.
     */
    public float speed = 1.0f, pitch = 1.0f;


    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // -1 and -2 are AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT. On either loss
            // playWhenReady is cleared when a player exists.
            if (focusChange == -2 || focusChange == -1) {
                g1_2 simpleExoPlayer = AudioSpeedActivity.this.player;
                if (simpleExoPlayer != null) {
                    simpleExoPlayer.d(false);
                    AudioSpeedActivity.this.playWhenReady = false;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.player != null) {
            // The flag is read before the player is torn down and nulled, so onPause afterwards
            // skips it.
            this.playWhenReady = this.player.k();
            this.player.T();
            this.player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_speed);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A "song" AudioItem is required. songPath below reads it without a null check.
            this.selectedSong = extras.getParcelable("song");
        }
        this.songPath = this.selectedSong.path;
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.playWhenReady = true;
        this.playerConfig = new n_2();
        this.speedText = (MyTextView) findViewById(R.id.speed_text);
        this.cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        this.speedSeekBar = (SeekBar) findViewById(R.id.ranageseekbar);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.cancelText = (MyTextView) findViewById(R.id.cancel_text);
        this.plusImage = (ImageView) findViewById(R.id.plus_image);
        this.minusImage = (ImageView) findViewById(R.id.minus_image);
        this.pitchSeekBar = (SeekBar) findViewById(R.id.pitchseekbarbar);
        this.pitchText = (MyTextView) findViewById(R.id.pitch_text);
        this.refreshImage = (ImageView) findViewById(R.id.refresh_image);
        this.pitchLayout = (LinearLayout) findViewById(R.id.pitch_layout);
        this.minusImagePitch = (ImageView) findViewById(R.id.minus_image_pitch);
        this.plusImagePitch = (ImageView) findViewById(R.id.plus_image_pitch);
        this.refreshImagePitch = (ImageView) findViewById(R.id.refresh_image_pitch);
        // The pitch controls are always shown on this screen.
        this.pitchLayout.setVisibility(View.VISIBLE);
        this.dataSourceFactory = new p_2(this, c0_2.E(this, "mediaPlayerSample"), (e0_2) this.playerConfig);
        Object playerConstant = j1_2.c_2.r;
        if (this.player == null) {
            // Stream 3 is STREAM_MUSIC and focus type 2 is AUDIOFOCUS_GAIN_TRANSIENT.
            this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 2);
            this.playerView = (PlayerView) findViewById(R.id.player_view);
            this.playerView.requestFocus();
            Object selectorConstant = f_2.e;
            c6.a_2.b_2 selectionFactory = new c6.a_2.b_2();
            f_2.c_2 selectorParameters = f_2.c_2.K;
            new f_2(selectorParameters, selectionFactory);
            this.player = o_2.a(this, new f_2(), new k_2());
            this.player.x(new PlayerEventListener());
            this.playerView.setPlayer(this.player);
            this.player.d(this.playWhenReady);
            this.player.S(new j_2(Uri.parse(this.songPath), this.dataSourceFactory, new o4.f_2(), null, null));
            try {
                new MediaExtractor().setDataSource(this.songPath);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        this.refreshImage.setOnClickListener(new AudioSpeedResetClickListener(this));
        this.plusImage.setOnClickListener(new AudioSpeedIncreaseListener(this));
        this.minusImage.setOnClickListener(new AudioSpeedDecreaseListener(this));
        this.refreshImagePitch.setOnClickListener(new AudioSpeedResetClickListener2(this));
        this.plusImagePitch.setOnClickListener(new AudioSpeedIncrementListener(this));
        this.minusImagePitch.setOnClickListener(new AudioSpeedDecrementClickListener(this));
        this.cancelText.setOnClickListener(new AudioSpeedBackClickListener(this));
        this.backArrow.setOnClickListener(new AudioSpeedBackListener(this));
        this.speedSeekBar.setOnSeekBarChangeListener(new AudioSpeedSeekListener2(this));
        this.pitchSeekBar.setOnSeekBarChangeListener(new AudioSpeedSeekListener(this));
        this.cutNowLayout.setOnClickListener(new AudioSpeedRenameClickListener(this));
    }

    @Override
    public void onPause() {
        if (this.player != null) {
            this.player.d(false);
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

    public class PlayerEventListener implements y0.b_2 {
        @Override
        public void e(boolean ready, int playbackState) {
            if (ready) {
                // Focus is requested again each time this callback reports ready as true.
                AudioSpeedActivity.this.audioManager.requestAudioFocus(AudioSpeedActivity.this.audioFocusListener, 3, 2);
            }
            if (playbackState == 4) {
                AudioSpeedActivity.this.player.L(0L);
                AudioSpeedActivity.this.player.d(false);
            }
        }
    }
}
