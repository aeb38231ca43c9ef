/*
 * Plays the audio file from the "song" extra and lets the user pick a start and end on a range bar
 * for cutting. onCreate prepares an ExoPlayer on the song path, sizes the range bar from 0 to
 * song.duration, sets the time labels and gives each control a listener object holding this
 * activity. onRangeChanged updates the labels, seeks the player when an end moved and keeps the
 * last range in startMs and endMs. onBackPressed leaves only when FFmpeg lists no running
 * execution. Otherwise it shows a confirmation dialog whose OK listener gets the file at
 * pendingName. onPause pauses the player and onDestroy releases it and abandons audio focus.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import ui.DialogLayoutHelper;

import app.helper.MediaUtils;

import model.AudioItem;

import app.listeners.CutAudioSeekbarResetListener;
import app.listeners.CutAudioDialogCancelImageListener;
import app.listeners.CutAudioDismissListener;
import app.listeners.CutAudioCancelListener;
import app.listeners.CutAudioRangeResetListener;
import app.listeners.CutAudioRangeApplyListener;
import app.listeners.CutAudioApplyListener;
import app.listeners.CutAudioRangeClickListener;
import app.listeners.CutAudioClickListener;
import app.listeners.CutAudioBackListener;
import app.listeners.CutAudioBackButtonListener;
import app.listeners.CutAudioRangeListener;
import app.listeners.CutAudioSaveClickListener;

public class CutAudioActivity extends AppCompatActivity
{
    public AudioItem song;
    public RelativeLayout cut_now_layout, cancel_layout;
    public AudioManager audioManager;
    public ImageView back_arrow;
    /**
     * songName holds MediaUtils.getFileExtension's result for the song path, set only when extras
     * are present.
     */
    public String songPath, songName;
    public String outputName;
    /**
     * Must be non-null whenever FFmpeg lists an execution, because onBackPressed builds a File
     * from it and new File(null) throws NullPointerException.
     */
    public String pendingName;
    /**
     * Starts true in onCreate, is cleared on focus loss and is reloaded from the player in
     * onBackPressed before release.
     */
    public boolean playWhenReady;
    /**
     * Holds the app-wide DefaultBandwidthMeter singleton; onCreate casts it to TransferListener
     * for the data source factory.
     */
    public BandwidthMeter dataSourceFactory;
    public DataSource.Factory mediaSourceFactory;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new CutAudioAudioFocusListener();

    public class CutAudioAudioFocusListener implements AudioManager.OnAudioFocusChangeListener
    {
        @Override
        public void onAudioFocusChange(int focusChange)
        {
            switch (focusChange)
            {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Focus can be lost after onDestroy or onBackPressed has set player to null,
                    // which is why this check exists. Focus gains do nothing, so playback is not
                    // restarted.
                    if (player != null)
                    {
                        player.setPlayWhenReady(false);
                        playWhenReady = false;
                    }
                    break;
            }
        }
    }

    public CrystalRangeSeekbar rangeSeekbar;
    public MyTextView maxValueText;
    public MyTextView minValueText;
    public ImageView minusStartImage;
    public ImageView plusStartImage;
    public ImageView refreshStartImage;
    public ImageView minusEndImage;
    public ImageView plusEndImage;
    public ImageView refreshEndImage;

    /**
     * Last selected start and end seen by onRangeChanged; both are 0 until its first call.
     */
    public long startMs;
    public long endMs;
    /**
     * The list from FFmpeg.listExecutions() is cast to ArrayList, and only its size is used. When it is empty,
     * the player is let go and the screen closes. Otherwise the screen stays until the dialog's
     * OK, whose listener receives the pending file.
     */
    @Override
    public void onBackPressed()
    {
        int count = ((ArrayList<?>) FFmpeg.listExecutions()).size();
        if(count == 0)
        {
            if(player != null)
            {
                playWhenReady = player.getPlayWhenReady();
                player.release();
                player = null;
            }
            super.onBackPressed();
        }
        else
        {
            String message =  getResources().getString(R.string.cancel_process_alert);
            // The File is built before the dialog is shown, so pendingName is read even if the
            // user then dismisses.
            File file = new File(this.pendingName);
            final Dialog dialog = new Dialog(this, R.style.NewDialog);
            dialog.setContentView(R.layout.permission_alert);
            dialog.setCanceledOnTouchOutside(false);
            MyTextView cancelTextView = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.cancel_text);
            dialog.findViewById(R.id.cancel_image).setOnClickListener(new CutAudioDialogCancelImageListener(this, dialog));
            cancelTextView.setVisibility(View.VISIBLE);
            MyTextView messageText = dialog.findViewById(R.id.message_text);
            messageText.setText(message);
            cancelTextView.setOnClickListener(new CutAudioDismissListener(this, dialog));
            dialog.findViewById(R.id.ok_text).setOnClickListener(new CutAudioCancelListener(this, dialog, file));
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_audio);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            song = bundle.getParcelable("song");
            songName = MediaUtils.getFileExtension(song.path);
        }

        // The caller must supply the "song" extra, since song is read here without a check.
        songPath = song.path;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        // getSingletonInstance shares one meter across the app instead of building a new one for
        // this screen.
        dataSourceFactory = DefaultBandwidthMeter.getSingletonInstance(this);

        maxValueText = (MyTextView) findViewById(R.id.max_value);
        minValueText = (MyTextView) findViewById(R.id.min_value);
        cut_now_layout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        rangeSeekbar = (CrystalRangeSeekbar) findViewById(R.id.ranageseekbar);
        minusStartImage = (ImageView) findViewById(R.id.minus_image_start_point);
        plusStartImage = (ImageView) findViewById(R.id.plus_image_start_point);
        refreshStartImage = (ImageView) findViewById(R.id.refresh_image_start_point);
        minusEndImage = (ImageView) findViewById(R.id.minus_image_end_point);
        plusEndImage = (ImageView) findViewById(R.id.plus_image_end_point);
        refreshEndImage = (ImageView) findViewById(R.id.refresh_image_end_point);
        cancel_layout = (RelativeLayout) findViewById(R.id.cancel_layout);
        back_arrow = (ImageView) findViewById(R.id.back_arrow);

        String appName = Util.getUserAgent(this, getResources().getString(R.string.app_name));
        mediaSourceFactory = new DefaultDataSourceFactory(this,appName, (TransferListener) dataSourceFactory);

        Object random = Timeline.Window.SINGLE_WINDOW_UID;
        if (this.player == null)
        {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();
            // the track selector built here is not used
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters parameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
            new DefaultTrackSelector(parameters, trackSelectionFactory);
            this.player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
            this.player.addListener(new CutAudioPlayerListener());
            playerView.setPlayer(this.player);
            this.player.setPlayWhenReady(playWhenReady);
            // The play flag is set first so playback begins once the source is ready.
            this.player.prepare(new ProgressiveMediaSource.Factory(mediaSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(songPath))));
            // The extractor only opens the file and is released in finally; any exception is
            // printed and setup carries on.
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(songPath);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                extractor.release();
            }
        }

        rangeSeekbar.minValue = 0f;
        rangeSeekbar.absoluteMinValue = 0f;
        // The bar runs from 0 to song.duration, the value that maxValueText shows divided by 1000.
        rangeSeekbar.absoluteMaxValue = rangeSeekbar.maxValue = song.duration;

        // The start label is the literal "0.00" and is not passed through formatDuration like the
        // end label.
        minValueText.setText("0.00");
        maxValueText.setText(MediaUtils.formatDuration(this,song.duration / 1000));
        refreshEndImage.setOnClickListener(new CutAudioSeekbarResetListener(this));
        refreshStartImage.setOnClickListener(new CutAudioRangeResetListener(this));
        minusStartImage.setOnClickListener(new CutAudioRangeApplyListener(this));
        plusStartImage.setOnClickListener(new CutAudioApplyListener(this));
        plusEndImage.setOnClickListener(new CutAudioRangeClickListener(this));
        minusEndImage.setOnClickListener(new CutAudioClickListener(this));
        cancel_layout.setOnClickListener(new CutAudioBackListener(this));
        back_arrow.setOnClickListener(new CutAudioBackButtonListener(this));
        // Two separate CutAudioRangeListener instances receive change events and final-value
        // events.
        rangeSeekbar.setOnRangeSeekbarChangeListener(new CutAudioRangeListener(this));
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new CutAudioRangeListener(this));
        cut_now_layout.setOnClickListener(new CutAudioSaveClickListener(this));
    }

    public class CutAudioPlayerListener implements Player.Listener
    {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
        {
            // Every callback with play on asks for focus again, so resuming after a loss takes
            // focus back.
            if(playWhenReady)
            {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }

            // 4: playback ended, rewind and stop
            if (playbackState == 4)
            {
                player.seekTo(0L);
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onPause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    /**
     * min and max must be Long values, because the casts throw for other Number types. Unlike the
     * labels, the seek tests compare against the stored startMs and endMs. For example, with
     * startMs 0 and endMs 60000, moving the start to 5000 seeks to 5000 and leaves the end alone.
     * Then moving the end to 40000 seeks to 40000. On the first call endMs is 0, so only a start
     * change can seek.
     */
    public final void onRangeChanged(Number min, Number max)
    {
        minValueText.setText(MediaUtils.formatDuration(this,((Long) min).longValue()/1000));
        maxValueText.setText(MediaUtils.formatDuration(this,((Long) max).longValue()/1000));
        long start = (Long) rangeSeekbar.getSelectedMinValue();
        long end = (Long) rangeSeekbar.getSelectedMaxValue();
        if(startMs != start)
        {
            // player is not checked for null here, so this relies on being called before release.
            player.seekTo(start);
        }
        if(endMs != 0 && endMs != end)
        {
            player.seekTo(end);
        }
        // Storing after the tests is what makes the next call compare against this range.
        startMs = start;
        endMs = end;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Uses the listener instance from every request so that the abandon matches them.
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Nothing here restarts playback, so it stays paused from onPause until the user starts
        // it.
        super.onResume();
    }
}
