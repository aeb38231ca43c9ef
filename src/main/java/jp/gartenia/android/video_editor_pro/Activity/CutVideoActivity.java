/*
 * Previews the video passed in the "video" extra in an ExoPlayer and lets the user pick a start
 * and end point on a range seekbar, in the same unit as VideoItem.duration. onCreate reads the
 * VideoItem, sizes the seekbar to its duration and gives each button and the seekbar a listener
 * object constructed with this activity. initializePlayer builds a fresh player and releasePlayer
 * tears it down, at lifecycle points chosen by SDK level. playWhenReady carries the play state
 * across each rebuild. updateRangeValues keeps the labels, the player position and
 * startPosition/endPosition in step with the thumbs.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.Iterator;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import app.helper.MediaUtils;

import app.listeners.CutVideoRangeListener;
import app.listeners.CutVideoSaveListener;
import app.listeners.CutVideoResetRangeClickListener;
import app.listeners.CutVideoClearRangeClickListener;
import app.listeners.CutVideoRangeListener2;
import app.listeners.CutVideoRangeStartListener;
import app.listeners.CutVideoNextClickListener;
import app.listeners.CutVideoTrimClickListener;
import app.listeners.CutVideoBackListener;
import app.listeners.CutVideoBackListener2;
import app.listeners.CutVideoRangeListener3;

import model.VideoItem;

public class CutVideoActivity extends AppCompatActivity {

    public ImageView plusStartPoint;
    public ImageView minusStartPoint;
    public ImageView refreshStartPoint;
    public ImageView minusEndPoint;
    public ImageView plusEndPoint;
    public ImageView refreshEndPoint;
    public RelativeLayout cutNowLayout;
    public ExoPlayer player;
    /**
     * Last selected thumb values recorded by updateRangeValues; both begin at 0, so the first call
     * compares against 0.
     */
    public long endPosition;
    public long startPosition;
    public PlayerView playerView;
    /**
     * Set true in onCreate, captured by releasePlayer from the outgoing player and applied by
     * initializePlayer to the next one, so a paused preview stays paused across a rebuild.
     */
    public boolean playWhenReady;
    public MyTextView minValueText;
    public MyTextView maxValueText;
    public VideoItem videoInfo;
    public RelativeLayout cancelLayout;
    public CrystalRangeSeekbar rangeSeekbar;
    public ImageView backArrow;
    /**
     * Built once in onCreate and kept for the activity's life; each new player is handed to it
     * through h, and onDestroy empties it.
     */
    public n4.b_2 playerController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_video);

        // The intent must carry a VideoItem under "video"; without extras videoInfo stays null and
        // the duration reads below throw NullPointerException.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoInfo = extras.getParcelable("video");
        }

        playerView = findViewById(R.id.player_view);
        playerController = new n4.b_2(getApplicationContext(),
                new n4.c_2.a_2(10000L, -1, -1, true, true, -1, null, null, null, null, null, null, null, null, false), new n4.b_2.b_3(null), null);
        playWhenReady = true;
        maxValueText = findViewById(R.id.max_value);
        minValueText = findViewById(R.id.min_value);
        cutNowLayout = findViewById(R.id.cut_now_layout);
        rangeSeekbar = findViewById(R.id.ranageseekbar);
        backArrow = findViewById(R.id.back_arrow);
        minusStartPoint = findViewById(R.id.minus_image_start_point);
        plusStartPoint = findViewById(R.id.plus_image_start_point);
        refreshStartPoint = findViewById(R.id.refresh_image_start_point);
        minusEndPoint = findViewById(R.id.minus_image_end_point);
        plusEndPoint = findViewById(R.id.plus_image_end_point);
        refreshEndPoint = findViewById(R.id.refresh_image_end_point);
        cancelLayout = findViewById(R.id.cancel_layout);
        rangeSeekbar.absoluteMinValue = 0f;
        rangeSeekbar.minValue = 0f;
        // A duration of -1 maps both bounds to 0, an empty range; any other value, e.g. 65000,
        // sets absoluteMaxValue and maxValue to 65000 so the thumbs start at the clip's two ends.
        rangeSeekbar.absoluteMaxValue = (videoInfo.duration == -1) ? 0 : videoInfo.duration;
        rangeSeekbar.maxValue = (videoInfo.duration == -1) ? 0 : videoInfo.duration;
        minValueText.setText("0.00");
        // The label shows duration / 1000, so 65000 is formatted as 65, while the seekbar itself
        // keeps the undivided value.
        maxValueText.setText(MediaUtils.formatDuration(this, videoInfo.duration / 1000));
        // Each control gets its own listener object constructed with this activity; the seekbar
        // has separate listeners for ongoing changes and for final values.
        refreshEndPoint.setOnClickListener(new CutVideoResetRangeClickListener(this));
        refreshStartPoint.setOnClickListener(new CutVideoClearRangeClickListener(this));
        minusStartPoint.setOnClickListener(new CutVideoRangeListener2(this));
        plusStartPoint.setOnClickListener(new CutVideoRangeStartListener(this));
        plusEndPoint.setOnClickListener(new CutVideoNextClickListener(this));
        minusEndPoint.setOnClickListener(new CutVideoTrimClickListener(this));
        cancelLayout.setOnClickListener(new CutVideoBackListener(this));
        backArrow.setOnClickListener(new CutVideoBackListener2(this));
        rangeSeekbar.setOnRangeSeekbarChangeListener(new CutVideoRangeListener3(this));
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new CutVideoRangeListener(this));
        cutNowLayout.setOnClickListener(new CutVideoSaveListener(this));
    }

    /**
     * Clears the controller before super.onDestroy(). removeListener(controller) runs while l is still set, and
     * l is nulled right after so the block cannot run twice.
     */
    @Override
    public void onDestroy() {
        n4.b_2 controller = this.playerController;
        Player listener = controller.l;
        if (listener != null) {
            listener.removeListener(controller);
            controller.l = null;
            controller.b();
        }
        // This part runs whether or not l was set: j is cleared, then K() is called on every value
        // of f and then of e, and each map is emptied after its loop.
        controller.j = null;
        Iterator<n4.a_2> it = controller.f.values().iterator();
        while (it.hasNext()) {
            it.next().K();
        }
        controller.f.clear();
        Iterator<n4.a_2> it2 = controller.e.values().iterator();
        while (it2.hasNext()) {
            it2.next().K();
        }
        controller.e.clear();

        super.onDestroy();
    }

    /**
     * Creation and release are split on Util.SDK_INT. When it is <= 23, onResume creates the player and
     * onPause releases it. Otherwise onStart creates it and onStop releases it. Each pair happens
     * once per visible cycle.
     */
    @Override
    public void onPause() {
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }

            releasePlayer();
        }

        // When the player is kept (Util.SDK_INT > 23), it survives the pause and only gets setPlayWhenReady(false).
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On newer SDKs onStart has normally just built the player, so the null check only builds
        // one here when none is present.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (Util.SDK_INT > 23) {

            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (Util.SDK_INT > 23) {

            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    /**
     * Builds a new ExoPlayer each call. The caller must make sure any previous one went through
     * releasePlayer first, or the old instance stays alive.
     */
    public final void initializePlayer() {

        // The data source factory uses the app name for its user agent and passes null as its
        // transfer listener.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, new DefaultRenderersFactory(this));
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), null)
                , new DefaultExtractorsFactory());
        mediaSourceFactory.setAdsLoaderProvider(new DefaultMediaSourceFactory.AdsLoaderProvider() {
            // Asked only for a media item with an ad tag; the item below has none, and the ads
            // loader stand-in (playerController) is no AdsLoader, so there is none to give.
            @Override
            public AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
                return null;
            }
        });
        mediaSourceFactory.setAdViewProvider(playerView);
        // The media source factory is set before the builder is consumed; a builder builds only
        // once.
        builder.setMediaSourceFactory(mediaSourceFactory);
        player = builder.build();
        playerView.setPlayer(player);
        // The controller receives each new player here, and receives null from releasePlayer
        // before that player is released.
        playerController.h(player);

        // A new PlaybackStateListener is attached to every player built; it acts on the activity's
        // player field.
        player.addListener(new PlaybackStateListener());
        Uri uri = Uri.parse(videoInfo.path);
        ExoPlayer currentPlayer = player;
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        mediaItemBuilder.setUri(uri);
        MediaItem mediaItem = mediaItemBuilder.build();
        // Passing true resets the position to the start of the item, so a rebuilt player begins at
        // 0 rather than where the previous one stopped.
        currentPlayer.setMediaItems(Collections.singletonList(mediaItem), true);

        player.prepare();
        // prepare() comes before the play flag; with playWhenReady true, playback starts as soon
        // as the player is ready.
        player.setPlayWhenReady(playWhenReady);
    }

    public final void releasePlayer() {
        if (player != null) {
            // The controller and view are detached before release() so neither holds the released
            // instance.
            playerController.h(null);
            playerView.setPlayer(null);
            // Read before release() and before nulling, because the value is lost once the player is
            // gone.
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }

    /**
     * Both arguments, and the seekbar's selected values, must be Long instances or the casts throw
     * ClassCastException. Example: with startPosition 0 and endPosition 65000, moving the left
     * thumb to 3000 formats 3 and 65, seeks to 3000, skips the end seek because 65000 is
     * unchanged, and stores 3000 and 65000. If both thumbs differ in one call, the end seek runs
     * last and the preview lands on the end point.
     */
    public final void updateRangeValues(Number newMinValue, Number newMaxValue) {
        minValueText.setText(MediaUtils.formatDuration(this, ((Long) newMinValue).longValue() / 1000));
        maxValueText.setText(MediaUtils.formatDuration(this, ((Long) newMaxValue).longValue() / 1000));

        long minValue = (Long) rangeSeekbar.getSelectedMinValue();
        long maxValue = (Long) rangeSeekbar.getSelectedMaxValue();

        // Compared before they are stored, so the preview seeks to a thumb that moved.
        if (startPosition != minValue) {
            player.seekTo(minValue);
        }

        // An end of 0 never triggers seekTo.
        if (endPosition != 0 && endPosition != maxValue) {
            player.seekTo(maxValue);
        }

        startPosition = minValue;
        endPosition = maxValue;
    }

    /**
     * Reacts to every state change of the player it is added to, but acts on the activity's
     * current player field. When the reported state is 4, it seeks to 0 and clears
     * play-when-ready, leaving the preview paused at the start.
     */
    public class PlaybackStateListener implements Player.Listener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == 4) {
                player.seekTo(0L);
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Releasing first stores the current playWhenReady and detaches the view and controller
        // before the activity finishes.
        releasePlayer();
        super.onBackPressed();
    }
}
