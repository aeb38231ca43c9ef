package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BoomerangBackClickListener3;
import app.listeners.BoomerangRenameListener;
import app.listeners.BoomerangReturnClickListener;

import c6.f_2;

import com.google.android.exoplayer2.ui.PlayerView;

import f6.e0_2;
import f6.i_2;
import f6.n_2;
import f6.p_2;

import g6.c0_2;

import h4.g1_2;
import h4.k_2;
import h4.o_2;
import h4.y0;

import java.io.File;
import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;

import k5.j_2;

/**
 * Plays the video at videoPath; leaving with Back deletes that file.
 */
public class BoomerangActivity extends AppCompatActivity {


    public i_2.a_2 dataSourceFactory;
    public g1_2 player;
    public f6.d trackSelectorFactory;
    public RelativeLayout cutNowLayout;
    public PlayerView playerView;
    public ImageView backArrow;
    public boolean playWhenReady;
    public RelativeLayout cancelLayout;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusChangeListener();
    public Bundle intentExtras;
    public String videoPath;
    public int videoDuration;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_boomerang);
        Bundle extras = getIntent().getExtras();
        this.intentExtras = extras;
        // Without extras videoPath stays null and videoDuration stays 0. The video_title value is
        // read but not kept.
        if (extras != null) {
            extras.getString("video_title");
            this.videoPath = this.intentExtras.getString("video_path");
            this.videoDuration = this.intentExtras.getInt("video_duration");
        }

        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // This must be set before initializePlayer, which passes it to the new player.
        playWhenReady = true;

        trackSelectorFactory = new n_2();

        this.cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);

        final String userAgent = c0_2.E(this, "mediaPlayerSample");
        // The cast only works if the n_2 instance is also an e0_2. The same object serves as the
        // trackSelectorFactory field and as this argument.
        this.dataSourceFactory = new p_2(this, userAgent, (e0_2) trackSelectorFactory);

        initializePlayer();


        cancelLayout.setOnClickListener(new BoomerangBackClickListener3(this));

        backArrow.setOnClickListener(new BoomerangReturnClickListener(this));

        cutNowLayout.setOnClickListener(new BoomerangRenameListener(this));
    }

    /**
     * On focus loss, full or transient, the player gets d(false) and playWhenReady is cleared.
     * Regaining focus does nothing, and any other change, such as a duck request, is ignored.
     */
    public class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (player != null) {
                        player.d(false);
                        playWhenReady = false;
                    }
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // The file at videoPath is deleted when the user backs out of this screen.
        if (this.videoPath != null) {
            File file = new File(this.videoPath);
            if (file.exists()) {
                file.delete();
            }
        }
        // playWhenReady is read before T(), and the field is nulled afterwards. onPause and the
        // focus listener both null-check it, so they skip the released player.
        g1_2 player2 = this.player;
        if (player2 != null) {
            this.playWhenReady = player2.k();
            this.player.T();
            this.player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        g1_2 player2 = this.player;
        if (player2 != null) {
            player2.d(false);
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


    public class PlaybackStateListener implements y0.b_2 {
        @Override
        public void e(boolean playWhenReady, int playbackState) {

            // Focus is requested again on every callback where playWhenReady is true, not only the
            // first. The request is a transient gain on the music stream.
            if (playWhenReady)
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            // 4: playback has ended, rewind and pause
            if (playbackState == 4) {
                player.L(0L);
                player.d(false);

            }

        }


    }

    private void initializePlayer() {
        // This guard stops a second call from building another player while one exists.
        if (player == null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);



            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();


            c6.a_2.b_2 adaptiveTrackSelectionFactory = new c6.a_2.b_2();
            f_2.c_2 parameters = f_2.c_2.K;

            new f_2(parameters, adaptiveTrackSelectionFactory);
            player = o_2.a(this, new f_2(), new k_2());

            player.x(new PlaybackStateListener());

            playerView.setPlayer(player);
            player.d(playWhenReady);
            player.S(new j_2(Uri.parse(this.videoPath), dataSourceFactory, new o4.f_2(), null, null));

            try {

                MediaExtractor mex = new MediaExtractor();

                mex.setDataSource(videoPath);


            } catch (IOException e) {

                e.printStackTrace();

            }

        }
    }

}
