/*
 * Previews the video passed in the "video" extra in a SimpleExoPlayer beside a range seekbar for
 * choosing a start and end point, and pauses playback when audio focus is lost. The player and its
 * progressive media source are built once in onCreate and only paused in onPause. They are
 * released in onDestroy, or in onBackPressed when FFmpeg lists no executions. When executions are
 * listed, back opens a yes/no dialog whose controls get listener objects constructed with this
 * activity; the yes listener also gets a File for videoPath. updateRangeValues records the range
 * in startFrame/endFrame and seeks the preview, while showFailDialog and deleteRecursively are
 * standalone helpers.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import ui.DialogLayoutHelper;

import app.helper.MediaUtils;

import model.VideoItem;

import app.listeners.ExtractFrameRangeListener;
import app.listeners.ExtractFrameStartListener;
import app.listeners.ExtractFrameDismissListener2;
import app.listeners.ExtractFrameResetListener;
import app.listeners.ExtractFrameDismissClickListener;
import app.listeners.ExtractFrameCancelClickListener;
import app.listeners.ExtractFrameResetListener2;
import app.listeners.ExtractFrameRangeListener2;
import app.listeners.ExtractFrameNextClickListener;
import app.listeners.ExtractFrameTrimClickListener;
import app.listeners.ExtractFrameRangeListener3;
import app.listeners.ExtractFrameBackListener;
import app.listeners.ExtractFrameCloseListener;

public class ExtractFrameActivity extends AppCompatActivity {

    public ImageView refreshEndPoint;
    public ImageView plusEndPoint;
    public ImageView minusEndPoint;
    public ImageView refreshStartPoint;
    public ImageView plusStartPoint;
    public ImageView minusStartPoint;
    /**
     * Read by the confirmation branch of onBackPressed; new File(videoPath) throws
     * NullPointerException if it is still null then.
     */
    public String videoPath;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public boolean playWhenReady;
    /**
     * Copied from the range passed to updateRangeValues with intValue(), so a value above
     * Integer.MAX_VALUE would wrap.
     */
    public int startFrame;
    public int endFrame;
    public VideoItem videoInfo;
    public MyTextView minValueText;
    public MyTextView maxValueText;
    public ImageView backArrow;
    public RelativeLayout cancelLayout;
    public RelativeLayout cutNowLayout;
    public CrystalRangeSeekbar rangeSeekbar;
    /**
     * Holds the DefaultBandwidthMeter built in onCreate, which is also passed to dataSourceFactory
     * as its transfer listener.
     */
    public com.google.android.exoplayer2.upstream.BandwidthMeter extractorFactory;
    public DataSource.Factory dataSourceFactory;
    public Dialog permissionDialog;
    public AudioManager audioManager;
    public int savedPosition;
    public int savedWindowIndex;
    /**
     * One instance serves both requestAudioFocus and abandonAudioFocus; AudioManager matches the
     * abandon call to the same listener object that requested focus.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();
    public RelativeLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_frame);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoInfo = extras.getParcelable("video");
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        // The meter must exist before dataSourceFactory is built below, because that constructor
        // takes it.
        extractorFactory = new DefaultBandwidthMeter.Builder(this).build();

        maxValueText = findViewById(R.id.max_value);
        minValueText = findViewById(R.id.min_value);
        cutNowLayout = findViewById(R.id.cut_now_layout);
        rangeSeekbar = findViewById(R.id.ranageseekbar);
        backArrow = findViewById(R.id.back_arrow);
        progressLayout = findViewById(R.id.progresslayout);
        LinearLayout mainlayout = findViewById(R.id.main_layout);
        minusStartPoint = findViewById(R.id.minus_image_start_point);
        plusStartPoint = findViewById(R.id.plus_image_start_point);
        refreshStartPoint = findViewById(R.id.refresh_image_start_point);
        minusEndPoint = findViewById(R.id.minus_image_end_point);
        plusEndPoint = findViewById(R.id.plus_image_end_point);
        refreshEndPoint = findViewById(R.id.refresh_image_end_point);
        cancelLayout = findViewById(R.id.cancel_layout);
        // extractorFactory must also be a TransferListener, or this cast throws
        // ClassCastException during onCreate.
        dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) extractorFactory);

        Object sharedInstance = Timeline.Window.SINGLE_WINDOW_UID;
        // A new instance starts with player null, so this block runs on every onCreate.
        if (player == null) {
            // Transient focus is requested before the player exists; PlayerStateListener requests
            // it again whenever playback is set to start.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();
            AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters parameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
            new DefaultTrackSelector(parameters, selectionFactory);
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
            player.addListener(new PlayerStateListener());
            playerView.setPlayer(player);
            // The play flag is set before prepare, so playback begins as soon as the source is
            // ready.
            player.setPlayWhenReady(playWhenReady);
            player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(videoInfo.path))));
            // The extractor is opened on the same path and released in finally whether
            // setDataSource succeeds or throws; an IOException is only printed and onCreate
            // continues.
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(videoInfo.path);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mediaExtractor.release();
            }
        }
        rangeSeekbar.absoluteMinValue = 0f;
        rangeSeekbar.minValue = 0f;
        // A duration of -1 maps both bounds to 0, an empty range; e.g. 42000 makes 42000 the right
        // end of both the track and the selection.
        rangeSeekbar.absoluteMaxValue = (videoInfo.duration == -1) ? 0 : videoInfo.duration;
        rangeSeekbar.maxValue = (videoInfo.duration == -1) ? 0 : videoInfo.duration;

        // Each control gets its own listener object constructed with this activity.
        refreshEndPoint.setOnClickListener(new ExtractFrameResetListener(this));
        refreshStartPoint.setOnClickListener(new ExtractFrameResetListener2(this));
        minusStartPoint.setOnClickListener(new ExtractFrameRangeListener2(this));
        plusStartPoint.setOnClickListener(new ExtractFrameNextClickListener(this));
        plusEndPoint.setOnClickListener(new ExtractFrameTrimClickListener(this));
        minusEndPoint.setOnClickListener(new ExtractFrameRangeListener3(this));
        cancelLayout.setOnClickListener(new ExtractFrameBackListener(this));
        backArrow.setOnClickListener(new ExtractFrameCloseListener(this));
        // Two separate ExtractFrameRangeListener instances handle ongoing changes and final
        // values.
        rangeSeekbar.setOnRangeSeekbarChangeListener(new ExtractFrameRangeListener(this));
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new ExtractFrameRangeListener(this));
        cutNowLayout.setOnClickListener(new ExtractFrameStartListener(this));
    }

    /**
     * The player is only given setPlayWhenReady(false) here. It is released in onDestroy and by
     * the empty-list path in onBackPressed.
     */
    @Override
    public void onPause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The player is released before focus is abandoned, so nothing is left to play once focus
        // is given back.
        if (player != null) {
            player.release();
            player = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The result of FFmpeg.listExecutions() must be an ArrayList for this cast. An empty list
        // exits at once; otherwise the user must confirm the cancel first.
        if (((ArrayList) FFmpeg.listExecutions()).size() == 0) {
            if (player != null) {
                // The flag is read before release() because the player cannot report it
                // afterwards.
                playWhenReady = player.getPlayWhenReady();
                player.release();
                player = null;
            }
            super.onBackPressed();
        } else {
            String body = getResources().getString(R.string.cancel_process_alert);
            // Built before the dialog and handed to the yes listener.
            File file = new File(videoPath);
            // Stored in the permissionDialog field rather than a local, so the field points at the
            // latest dialog; each back press while executions run builds a new one.
            permissionDialog = new Dialog(this, R.style.NewDialog);
            permissionDialog.setContentView(R.layout.permission_alert);
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.getWindow().setLayout(-1, -2);
            MyTextView okText = permissionDialog.findViewById(R.id.ok_text);
            MyTextView cancelText = permissionDialog.findViewById(R.id.cancel_text);
            okText.setText(getResources().getString(R.string.yes));
            cancelText.setText(getResources().getString(R.string.no));
            permissionDialog.findViewById(R.id.cancel_image).setOnClickListener(
                    new ExtractFrameDismissListener2(this));
            cancelText.setVisibility(View.VISIBLE);
            ((MyTextView) permissionDialog.findViewById(R.id.message_text)).setText(body);

            cancelText.setOnClickListener(new ExtractFrameDismissClickListener(this));
            // Only the yes text gets the File; the close icon and the no text get listeners built
            // with just this activity.
            okText.setOnClickListener(new ExtractFrameCancelClickListener(this, file));
            permissionDialog.show();
        }
    }

    /**
     * Deletes depth first: every child, recursing into directories, then dir itself. The first
     * child that cannot be deleted stops the walk and returns false, leaving later children in
     * place. Example: a dir holding a file x and an empty folder y deletes x, then y, then dir,
     * and returns true. When list() returns null the loop is skipped and dir.delete() decides the
     * result; a plain file goes straight to delete().
     */
    public static boolean deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String str : children) {
                    if (!deleteRecursively(new File(dir, str))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Builds a new dialog on every call; the close icon and the ok text both only dismiss it, and
     * outside touches do not close it.
     */
    public void showFailDialog() {
        String body = getResources().getString(R.string.fail_message);
        Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        dialog.setCanceledOnTouchOutside(false);

        // The helper returns the view found for R.id.cancel_image, which gets the dismiss handler.
        DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.cancel_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(body);
        dialog.findViewById(R.id.ok_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Accepts any Number, as the values are read with longValue() and intValue() rather than cast.
     * Example: arguments 2000 and 9000 with the seekbar selecting 2000 and 9000 update the labels
     * to 2 and 9, store both and seek nowhere; if the seekbar selected 2500 as its minimum
     * instead, the player would seek to 2500.
     */
    public final void updateRangeValues(Number newMinValue, Number newMaxValue) {
        minValueText.setText(MediaUtils.formatDuration(this, newMinValue.longValue() / 1000));
        maxValueText.setText(MediaUtils.formatDuration(this, newMaxValue.longValue() / 1000));

        long minValue = rangeSeekbar.getSelectedMinValue().longValue();
        long maxValue = rangeSeekbar.getSelectedMaxValue().longValue();

        startFrame = newMinValue.intValue();
        endFrame = newMaxValue.intValue();

        // seekTo is called only when the values passed in differ from what the seekbar reports
        // as selected. An end of 0 is skipped.
        if (startFrame != minValue) {
            player.seekTo(minValue);
        }

        if (endFrame != 0 && endFrame != maxValue) {
            player.seekTo(maxValue);
        }
    }

    /**
     * Runs on every state change of the player: any callback with playWhenReady true requests
     * transient focus again, and state 4 seeks to 0 and clears play-when-ready so the preview
     * rests paused at the start.
     */
    public class PlayerStateListener implements Player.Listener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playWhenReady) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            if (playbackState == 4) {
                player.seekTo(0L);
                player.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Only AUDIOFOCUS_LOSS_TRANSIENT and AUDIOFOCUS_LOSS pause the player and clear the
     * playWhenReady field; any other change, including regaining focus or
     * AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, leaves playback as it is.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    playWhenReady = false;
                }
            }
        }

    }
}
