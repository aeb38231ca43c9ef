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
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import k5.j_2;

import app.listeners.ReverseVideoBackListener;
import app.listeners.ReverseVideoBackListener2;
import app.listeners.ReverseVideoSaveClickListener;

import model.VideoItem;

/**
 * One preview screen shared by several video operations. The "from_where" extra picks the title
 * and button text, while the player setup is the same for all.
 */
public class ReverseVideoActivity extends AppCompatActivity {

    public MyTextView buttonText;
    public RelativeLayout cutNowLayout, cancelLayout;
    public String videoPath;
    public g1_2 player;
    public boolean playWhenReady;
    public AudioManager audioManager;
    public f6.d bandwidthMeter;
    public i_2.a_2 dataSourceFactory;
    public Bundle extras;
    public VideoItem video;
    public ImageView backArrow;
    public PlayerView playerView;
    public String source;
    public MyTextView titleText;

    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new ReverseVideoActivity.AudioFocusListener();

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
        // Uses the mute video layout, so that layout must provide button_text, title,
        // cut_now_layout, cancel_layout and player_view.
        setContentView(R.layout.activity_mute_video);

        extras = getIntent().getExtras();
        if (extras != null) {
            video = extras.getParcelable("video");
            // Kept as a public field, not a local, so it stays readable after onCreate.
            source = extras.getString("from_where");
        }

        videoPath = video.path;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Starts true and is handed to the player before the source. A focus loss sets it to
        // false.
        playWhenReady = true;

        bandwidthMeter = new n_2();

        cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);

        backArrow = (ImageView) findViewById(R.id.back_arrow);

        buttonText = (MyTextView) findViewById(R.id.button_text);

        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);

        titleText = (MyTextView) findViewById(R.id.title);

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
            player.x(new PlayerListener());
            playerView.setPlayer(player);
            player.d(playWhenReady);
            player.S(new j_2(Uri.parse(videoPath), dataSourceFactory, new o4.f_2(), null, null));
            try {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Button and title always get the same string. Each key must match exactly, because equals
        // is case-sensitive.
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
            // Any other value, including an unknown key, falls back to the reverse video labels.
            buttonText.setText(getResources().getString(R.string.reverse_video_full));
            titleText.setText(getResources().getString(R.string.reverse_video_full));
        }

        cancelLayout.setOnClickListener(new ReverseVideoBackListener(this));

        backArrow.setOnClickListener(new ReverseVideoBackListener2(this));

        // The same save listener is attached for every source; it receives the activity, with
        // source and video as public fields.
        cutNowLayout.setOnClickListener(new ReverseVideoSaveClickListener(this));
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
                // Passing false here differs from PlayNowActivity, which passes true after the
                // same seek.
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
