/*
 * Shows a player for one song passed in the intent and reads the song's overall bit rate with
 * ffprobe, so the user can choose a new bit rate on a seek bar. onCreate prepares an ExoPlayer
 * from the song's path and runs ffprobe synchronously on the same path. It parses the JSON output
 * into a MediaInformation, reads format.bit_rate, and sizes the seek bar from that value. It then
 * hands the activity itself to every click and seek listener, so they can reach its public fields.
 * A loss of audio focus pauses the player, and back press or onDestroy releases it.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.StreamInformation;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.listeners.AudioBitrateBackClickListener;
import app.listeners.AudioBitrateBackListener;
import app.listeners.AudioBitrateClickListener;
import app.listeners.AudioBitrateDecrementListener;
import app.listeners.AudioBitrateIncrementListener;
import app.listeners.AudioBitrateResetClickListener;
import app.listeners.AudioBitrateSeekListener;

import model.AudioItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioBitrateActivity extends AppCompatActivity {
    /**
     * Built once in onCreate with the bandwidth meter as its transfer listener, and used to create
     * the progressive media source.
     */
    public DataSource.Factory dataSourceFactory;
    public SimpleExoPlayer player;
    /**
     * Holds the shared DefaultBandwidthMeter singleton, which is cast to TransferListener when the
     * data source factory is built.
     */
    public BandwidthMeter playerConfig;
    /**
     * Starts as true in onCreate so playback begins after preparation. It is cleared when focus is
     * lost and read back from the player just before release on back press.
     */
    public boolean playWhenReady;
    public AudioItem selectedSong;
    public String songPath;
    public AudioManager audioManager = null;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();
    public ImageView backArrow;
    public RelativeLayout cutNowLayout;
    public ImageView refreshImageStartPoint;
    public ImageView plusImageStartPoint;
    public ImageView minusImageStartPoint;
    public RelativeLayout cancelLayout;
    public MyTextView originalBitrateText;
    public MyTextView newBitrateText;
    public SeekBar rangeSeekBar;
    public PlayerView playerView;
    /**
     * Original bit rate in kb/s as reported by ffprobe. It stays 0 when the value is missing or
     * cannot be parsed.
     */
    public int bitrate = 0;
    public int selectedBitrate;

    /**
     * Pauses playback only on AUDIOFOCUS_LOSS (-1) or AUDIOFOCUS_LOSS_TRANSIENT (-2). Other focus
     * codes, including a regain, are ignored, so playback never resumes by itself.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == -2 || focusChange == -1) {
                SimpleExoPlayer simpleExoPlayer = AudioBitrateActivity.this.player;
                if (simpleExoPlayer != null) {
                    simpleExoPlayer.setPlayWhenReady(false);
                    AudioBitrateActivity.this.playWhenReady = false;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The player is set to null after release, so the null check in onDestroy skips a second
        // release.
        if (this.player != null) {
            this.playWhenReady = this.player.getPlayWhenReady();
            this.player.release();
            this.player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_bitrate);
        Bundle extras = getIntent().getExtras();
        // The intent must carry an AudioItem under "song". Without it selectedSong stays null and
        // reading its path on the next line fails.
        if (extras != null) {
            this.selectedSong = extras.getParcelable("song");
        }
        this.songPath = this.selectedSong.path;
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.playWhenReady = true;
        this.playerConfig = DefaultBandwidthMeter.getSingletonInstance(this);
        this.newBitrateText = (MyTextView) findViewById(R.id.new_bitrate);
        this.originalBitrateText = (MyTextView) findViewById(R.id.original_bitrate);
        this.cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        this.rangeSeekBar = (SeekBar) findViewById(R.id.ranageseekbar);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.refreshImageStartPoint = (ImageView) findViewById(R.id.refresh_image_start_point);
        this.plusImageStartPoint = (ImageView) findViewById(R.id.plus_image_start_point);
        this.minusImageStartPoint = (ImageView) findViewById(R.id.minus_image_start_point);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        this.dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) this.playerConfig);
        if (this.player == null) {
            // Requests focus for STREAM_MUSIC (3) with AUDIOFOCUS_GAIN_TRANSIENT (2) before the
            // player is created.
            this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 2);
            this.playerView = (PlayerView) findViewById(R.id.player_view);
            this.playerView.requestFocus();
            this.player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
            this.player.addListener(new PlayerEventListener());
            this.playerView.setPlayer(this.player);
            // playWhenReady is true at this point, so playback starts as soon as prepare
            // completes.
            this.player.setPlayWhenReady(this.playWhenReady);
            this.player.prepare(new ProgressiveMediaSource.Factory(this.dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(this.songPath))));
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(this.songPath);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            mediaExtractor.release();
        }
        // Reads the media information of the song with ffprobe
        String[] ffprobeArguments = new String[]{"-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams", "-i", this.selectedSong.path};
        // ffprobe runs synchronously on the calling thread. Only return code 0 is treated as
        // success; any other code logs the output and leaves audioInfo null.
        int returnCode = Config.nativeFFprobeExecute(ffprobeArguments);
        LogCallback configEntry = Config.a;
        MediaInformation audioInfo;
        if (returnCode == 0) {
            // This string is parsed as the JSON document that the -print_format json, -show_format
            // and -show_streams arguments request.
            String output = Config.b();
            try {
                JSONObject json = new JSONObject(output);
                JSONArray streams = json.optJSONArray("streams");
                ArrayList<StreamInformation> streamList = new ArrayList<>();
                // A missing "streams" array and null entries are skipped, so a file without
                // streams still yields a MediaInformation with an empty list.
                for (int index = 0; streams != null && index < streams.length(); index++) {
                    JSONObject stream = streams.optJSONObject(index);
                    if (stream != null) {
                        streamList.add(new StreamInformation(stream));
                    }
                }
                audioInfo = new MediaInformation(json, streamList);
            } catch (JSONException e) {
                Log.e("mobile-ffmpeg", "MediaInformation parsing failed.", e);
                e.printStackTrace();
                // Malformed JSON ends the same way as a failed probe, with audioInfo set to null.
                audioInfo = null;
            }
        } else {
            Log.w("mobile-ffmpeg", Config.b());
            audioInfo = null;
        }
        String str = null;
        // The "format" object is read from audioInfo.b. A null audioInfo, a missing format object
        // or a missing bit_rate key all leave str null.
        JSONObject optJSONObject = audioInfo != null ? ((JSONObject) audioInfo.b).optJSONObject("format") : null;
        if (optJSONObject != null && optJSONObject.has("bit_rate")) {
            str = optJSONObject.optString("bit_rate");
        }
        try {
            // Integer division truncates the value. For example, "128000" gives 128, shown as "128
            // kb/s", with a seek bar max of 128; "127999" gives 127. A null or non-numeric str
            // makes parseInt throw, and the catch below handles it.
            this.bitrate = Integer.parseInt(str) / 1000;
            this.originalBitrateText.setText(this.bitrate + " kb/s");
            if (this.bitrate != 0) {
                this.rangeSeekBar.setMax(this.bitrate);
            } else {
                this.rangeSeekBar.setMax(100);
            }
        } catch (Exception e) {
            // On a parse failure the label and the seek bar max keep their previous values, and
            // bitrate stays 0.
            Log.e("error", "error");
        }
        // Every listener receives this activity and works through its public fields.
        this.minusImageStartPoint.setOnClickListener(new AudioBitrateDecrementListener(this));
        this.plusImageStartPoint.setOnClickListener(new AudioBitrateIncrementListener(this));
        this.refreshImageStartPoint.setOnClickListener(new AudioBitrateResetClickListener(this));
        this.cancelLayout.setOnClickListener(new AudioBitrateBackClickListener(this));
        this.backArrow.setOnClickListener(new AudioBitrateBackListener(this));
        this.rangeSeekBar.setOnSeekBarChangeListener(new AudioBitrateSeekListener(this));
        this.cutNowLayout.setOnClickListener(new AudioBitrateClickListener(this));
    }

    @Override
    public void onPause() {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            // Pausing keeps the player and its position; only back press or onDestroy releases it.
            simpleExoPlayer.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        if (this.audioManager != null) {
            // Gives up focus with the same listener instance that requested it.
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Whenever playWhenReady is true on a state change, focus is requested again. On STATE_ENDED
     * (4) the player rewinds to 0 and pauses, so the next play starts from the beginning.
     */
    public class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlayerStateChanged(boolean ready, int playbackState) {
            if (ready) {
                AudioBitrateActivity.this.audioManager.requestAudioFocus(AudioBitrateActivity.this.audioFocusListener, 3, 2);
            }
            if (playbackState == 4) {
                AudioBitrateActivity.this.player.seekTo(0L);
                AudioBitrateActivity.this.player.setPlayWhenReady(false);
            }
        }
    }
}
