/*
 * Plays a preview of the chosen video with ExoPlayer and shows the entries of supportedFormats in
 * a three-column grid. It also wires a millisecond range bar and several image buttons to listener
 * classes that each receive this activity. The source video's extension goes both to
 * FormatTypeAdapter and to formatTypeText. The player, its playWhenReady flag and audio focus are
 * shared between the lifecycle methods and the two inner listeners, with player null before
 * onCreate builds it and after release. onRangeSeekChanged remembers the last bounds and seeks the
 * preview to a moved thumb, skipping the seek once the player is gone.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import app.helper.MediaUtils;

import app.listeners.VideoAudioRangeListener;
import app.listeners.VideoToAudioBackListener;
import app.listeners.VideoToAudioBackListener2;
import app.listeners.VideoToAudioMaxClickListener;
import app.listeners.VideoToAudioMaxRangeClickListener;
import app.listeners.VideoToAudioProgressListener;
import app.listeners.VideoToAudioRangeClickListener;
import app.listeners.VideoToAudioRangeClickListener2;
import app.listeners.VideoToAudioRangeListener;
import app.listeners.VideoToAudioResetClickListener;
import app.listeners.VideoToAudioSaveDialogListener;

import adapter.FormatTypeAdapter;

import model.VideoItem;

public class VideoToAudioActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set in onCreate and used without a null check in onDestroy, so onCreate must have reached
     * that assignment.
     */
    public AudioManager audioManager;
    public ImageView backArrow;
    public RelativeLayout convertNowLayout;
    public ExoPlayer player;
    public PlayerView playerView;
    public BandwidthMeter mediaSourceFactory;
    public DataSource.Factory dataSourceFactory;
    /**
     * True from onCreate until focus is lost, and refreshed from the player before release on
     * back.
     */
    public boolean playWhenReady;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();
    public ImageView plusStartPointImage;
    public ImageView minusStartPointImage;
    public ImageView refreshStartPointImage;
    public ImageView plusEndPointImage;
    public ImageView minusEndPointImage;
    public ImageView refreshEndPointImage;
    public CrystalRangeSeekbar rangeSeekbar;
    public RelativeLayout cancelLayout;
    public MyTextView minValueText;
    public MyTextView maxValueText;
    /**
     * Last bounds seen by onRangeSeekChanged; both start at 0, and a zero rangeEndMs marks that no
     * end has been stored.
     */
    public long rangeStartMs;
    public long rangeEndMs;
    public RecyclerView formatRecycler;
    public FormatTypeAdapter formatAdapter;
    public String videoPath;
    /**
     * Five entries in a three-column grid fill two rows, three and then two.
     */
    public String[] supportedFormats = new String[]{"mp3","wav","flac","m4a","aac"};
    public MyTextView formatTypeText;
    public VideoItem selectedVideo;

    @Override
    public void onBackPressed() {
        // The field is set to null after release(). The null checks in onPause, the focus listener and
        // onRangeSeekChanged then skip the player.
        ExoPlayer simpleExoPlayer = player;
        if (simpleExoPlayer != null){
            // Copied before release, while the player can still be read.
            playWhenReady = simpleExoPlayer.getPlayWhenReady();
            player.release();
            player = null;
        }
        super.onBackPressed();
        }

    @Override
    public void onDestroy() {
        // Skips a player already released in onBackPressed, so release runs once.
        if (player != null) {
            player.release();
            player = null;
        }
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only the two loss cases pause; AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK and focus gains
            // fall through, and nothing here resumes playback.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Focus changes can arrive after release, hence the check.
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playWhenReady = false;
                    }
                    break;
            }
        }
    }
    public class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlayerError(PlaybackException error) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playWhenReady) {
                // Focus is asked for again on every play request, since an earlier loss may have
                // taken it.
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            // Rewind and pause once playback has ended
            if (playbackState == 4) {
                // Rewinds to the start of the whole file, not to rangeStartMs.
                player.seekTo(0);
                player.setPlayWhenReady(false);
            }
        }
    }
    public void onPause() {
        ExoPlayer simpleExoPlayer = player;
        // Pauses without releasing; onResume does not restart playback.
        if (simpleExoPlayer != null) simpleExoPlayer.setPlayWhenReady(false);
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_to_audio);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedVideo = extras.getParcelable("video");
        }
        videoPath = selectedVideo.path;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        mediaSourceFactory = new DefaultBandwidthMeter.Builder(this).build();
        convertNowLayout = findViewById(R.id.convert_now_layout);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        formatTypeText = (MyTextView) findViewById(R.id.formate_type);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        rangeSeekbar = (CrystalRangeSeekbar) findViewById(R.id.ranageseekbar_song);
        refreshEndPointImage = (ImageView) findViewById(R.id.refresh_image_end_point);
        plusEndPointImage = (ImageView) findViewById(R.id.plus_image_end_point);
        minusEndPointImage = (ImageView) findViewById(R.id.minus_image_end_point);
        refreshStartPointImage = (ImageView) findViewById(R.id.refresh_image_start_point);
        plusStartPointImage = (ImageView) findViewById(R.id.plus_image_start_point);
        minusStartPointImage = (ImageView) findViewById(R.id.minus_image_start_point);
        minValueText = (MyTextView) findViewById(R.id.min_value);
        maxValueText = (MyTextView) findViewById(R.id.max_value);
        formatRecycler = findViewById(R.id.formate_type_recyceler);
        String userAgent = Util.getUserAgent(this, "mediaPlayerSample");
        // The bandwidth meter doubles as the data source's transfer listener.
        dataSourceFactory = new DefaultDataSourceFactory(this, userAgent, (TransferListener) mediaSourceFactory);
        Object round = Timeline.Window.SINGLE_WINDOW_UID;
        // Still null on a fresh creation, so the player is built once here.
        if (player == null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters selectorParameters = DefaultTrackSelector.Parameters.DEFAULT;
            new DefaultTrackSelector(selectorParameters, selectionFactory);
            // Built with a context-made DefaultTrackSelector and a DefaultLoadControl;
            // playWhenReady is true, so playback starts once prepare completes.
            this.player = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
            ExoPlayer simpleExoPlayer = this.player;
            simpleExoPlayer.addListener(new PlayerEventListener());
            playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            // The path is parsed as a Uri and played as one progressive source.
            player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath))));
            player.prepare();
            MediaExtractor mExtractor = new MediaExtractor();
            try {
                // Released in finally whatever setDataSource does; an IOException is only printed.
                mExtractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mExtractor.release();
            }
        }


        // The extension of the source path, given to the adapter together with the format list.
        String formate = MediaUtils.getFileExtension(videoPath);
        formatRecycler.setLayoutManager(new GridLayoutManager(this,3));
        formatRecycler.setHasFixedSize(true);
        formatAdapter = new FormatTypeAdapter(this,supportedFormats,formate);
        formatRecycler.setAdapter(formatAdapter);
        formatTypeText.setText(MediaUtils.getFileExtension(videoPath));
        rangeSeekbar.minStartValue = (float)0;
        rangeSeekbar.minValue = (float)0;
        // Duration -1 gives a bar from 0 to 0; a 90000 ms video gives both maxima 90000 and an end
        // label formatted from 90 seconds.
        rangeSeekbar.absoluteMaxValue = selectedVideo.duration != -1 ? (float) selectedVideo.duration : 0f;
        rangeSeekbar.maxValue = selectedVideo.duration != -1 ? (float) selectedVideo.duration : 0f;
        minValueText.setText("0.00");
        maxValueText.setText(MediaUtils.formatDuration(this, selectedVideo.duration / 1000));
        // Each handler below is constructed with this activity and can reach its public fields.
        refreshEndPointImage.setOnClickListener(new VideoToAudioResetClickListener(this));
        refreshStartPointImage.setOnClickListener(new VideoToAudioMaxClickListener(this));
        minusStartPointImage.setOnClickListener(new VideoToAudioRangeClickListener(this));
        plusStartPointImage.setOnClickListener(new VideoToAudioRangeClickListener2(this));
        plusEndPointImage.setOnClickListener(new VideoToAudioMaxRangeClickListener(this));
        minusEndPointImage.setOnClickListener(new VideoToAudioRangeListener(this));
        rangeSeekbar.setOnRangeSeekbarChangeListener(new VideoToAudioProgressListener(this));
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new VideoAudioRangeListener(this));
        cancelLayout.setOnClickListener(new VideoToAudioBackListener2(this));
        backArrow.setOnClickListener(new VideoToAudioBackListener(this));
        convertNowLayout.setOnClickListener(new VideoToAudioSaveDialogListener(this));
    }

    /**
     * tmin, tmax and the bar's selected values must be Long, or the casts throw; labels are
     * formatted from whole seconds, so 12500 ms gives 12.
     */
    public final void onRangeSeekChanged(Number tmin, Number tmax){
        minValueText.setText(MediaUtils.formatDuration(this, ((Long) tmin).longValue() / 1000L));
        maxValueText.setText(MediaUtils.formatDuration(this, ((Long) tmax).longValue() / 1000L));
        long min = (Long) rangeSeekbar.getSelectedMinValue();
        long max = (Long) rangeSeekbar.getSelectedMaxValue();
        // Compared with the stored bounds first, so the preview seeks to a thumb that moved.
        if (rangeStartMs != min) {
            // After onBackPressed sets player to null, range moves still update the labels and
            // stored bounds but skip seeking.
            if (player != null) {
                player.seekTo(min);
            }
        }
        // No seek to the end on the first call while rangeEndMs is 0, and when both thumbs moved
        // the end seek runs last and wins. With stored bounds 2000 and 90000, moving only the
        // right thumb to 80000 seeks to 80000.
        if (rangeEndMs != 0 && rangeEndMs != max){
            if (player != null) {
                player.seekTo(max);
            }
        }
        // Saved after the checks so the next call compares with this call's values.
        rangeStartMs = min;
        rangeEndMs = max;


    }
}
