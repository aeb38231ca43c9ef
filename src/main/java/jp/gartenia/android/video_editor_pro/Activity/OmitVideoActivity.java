/*
 * Lets the user preview a video item from the launching intent in an ExoPlayer view and mark a
 * start and an end point on a range seekbar. onCreate reads the item, builds the player over a
 * progressive source, sizes the seekbar to the video's duration, and gives each button and seekbar
 * event its own listener object built with this activity. updateRange shows the passed range as
 * text, seeks the preview to a thumb that moved, and stores the seekbar's selection in startTime
 * and endTime. Playback pauses when it ends, on focus loss and in onPause. The player is released
 * on back or destroy.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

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
import com.google.android.exoplayer2.Player;

import java.io.IOException;

import app.helper.MediaUtils;

import app.listeners.OmitRangeApplyListener;
import app.listeners.OmitVideoApplyListener;
import app.listeners.OmitVideoApplyListener2;
import app.listeners.OmitVideoApplyListener3;
import app.listeners.OmitVideoBackListener;
import listeners.OmitVideoCancelListener;
import app.listeners.OmitVideoRangeListener;
import app.listeners.OmitVideoResetClickListener;
import app.listeners.OmitVideoResetRangeListener;
import app.listeners.OmitVideoSaveClickListener;
import app.listeners.OmitVideoTimeChangeListener;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import model.VideoItem;

public class  OmitVideoActivity extends AppCompatActivity
{
  /**
   * File path from the video item. onCreate parses it into a Uri for the player and also opens it
   * with MediaExtractor.
   */
  public String mediaPath;
  public AudioManager audioManager;
  public DataSource.Factory dataSourceFactory;
  /**
   * Holds the bandwidth meter that is passed to dataSourceFactory as its TransferListener.
   */
  public BandwidthMeter mediaSourceFactory;
  public ExoPlayer player;
  public VideoItem video;
  public PlayerView playerView;
  /**
   * Starts true in onCreate, becomes false on focus loss, and is read back from the player in
   * onBackPressed. Only onCreate applies it to the player.
   */
  public boolean playWhenReady;

  public CrystalRangeSeekbar rangeSeekbar;
  public RelativeLayout cutNowLayout;
  public MyTextView minValueText;
  public MyTextView maxValueText;
  public RelativeLayout cancelLayout;
  public ImageView backArrow;
  public ImageView minusStartButton;
  public ImageView plusStartButton;
  public ImageView refreshStartButton;
  public ImageView minusEndButton;
  public ImageView plusEndButton;
  public ImageView refreshEndButton;

  /**
   * The selected seekbar values from the last updateRange call. Both start at 0, so the first call
   * seeks only if the start thumb is above 0 and skips the end check.
   */
  public long startTime;
  public long endTime;

  /**
   * One shared instance, so every focus request and the abandon call in onDestroy name the same
   * listener.
   */
  public AudioManager.OnAudioFocusChangeListener audioFocusListener = new OmitVideoActivity.AudioFocusListener();

  public class PlaybackStateListener implements Player.Listener
  {
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
    {
      // Requests focus again, with the onCreate arguments, each time play is switched on.
      if (playWhenReady)
        audioManager.requestAudioFocus(audioFocusListener, 3, 2);
      // Unlike OmitAudioActivity, state 4 rewinds to 0 and leaves play off, so the preview stops
      // at its first frame.
      if (playbackState == 4)
      {
        player.seekTo(0);
        player.setPlayWhenReady(false);
      }
    }
  }

  public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
  {
    @Override
    public void onAudioFocusChange(int focusChange)
    {
      // Only permanent and transient loss act here. Ducking and gain events are ignored, so
      // nothing calls setPlayWhenReady(true) when focus returns.
      switch (focusChange)
      {
        case AudioManager.AUDIOFOCUS_LOSS:
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
          if (player != null)
          {
            player.setPlayWhenReady(false);
            playWhenReady = false;
          }
          break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_omit_video);
    // Needs a "video" parcelable extra. Without it, video stays null and video.path throws
    // NullPointerException.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
      video = (VideoItem)extras.getParcelable("video");
    mediaPath = video.path;
    audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    playWhenReady = true;
    // A new meter for this activity, rather than the shared singleton used in OmitAudioActivity.
    this.mediaSourceFactory = new DefaultBandwidthMeter.Builder(this).build();
    maxValueText = (MyTextView)findViewById(R.id.max_value);
    this.minValueText = ((MyTextView)findViewById(R.id.min_value));
    cutNowLayout = (RelativeLayout)findViewById(R.id.cut_now_layout);
    this.rangeSeekbar = ((CrystalRangeSeekbar)findViewById(R.id.ranageseekbar));
    backArrow = (ImageView)findViewById(R.id.back_arrow);
    this.minusStartButton = ((ImageView)findViewById(R.id.minus_image_start_point));
    this.plusStartButton = ((ImageView)findViewById(R.id.plus_image_start_point));
    this.refreshStartButton = ((ImageView)findViewById(R.id.refresh_image_start_point));
    this.minusEndButton = ((ImageView)findViewById(R.id.minus_image_end_point));
    this.plusEndButton = ((ImageView)findViewById(R.id.plus_image_end_point));
    this.refreshEndButton = ((ImageView)findViewById(R.id.refresh_image_end_point));
    cancelLayout = (RelativeLayout)findViewById(R.id.cancel_layout);

    String path = Util.getUserAgent(this,"mediaPlayerSample");

    // The DefaultBandwidthMeter above must also be a TransferListener, otherwise this cast throws ClassCastException.
    this.dataSourceFactory = new DefaultDataSourceFactory(this, path, (TransferListener)this.mediaSourceFactory);

    Object localDefaultRenderersFactory = Timeline.Window.SINGLE_WINDOW_UID;
    // player starts null on a new instance, so this block runs once and builds the player.
    if (player == null)
    {
      audioManager.requestAudioFocus(audioFocusListener, 3, 2);
      playerView = ((PlayerView)findViewById(R.id.player_view));
      playerView.requestFocus();
      AdaptiveTrackSelection.Factory localTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
      DefaultTrackSelector.Parameters localParameters = DefaultTrackSelector.Parameters.DEFAULT;
      new DefaultTrackSelector(localParameters, localTrackSelectionFactory);
      // The player uses a track selector built from the context and a default load control.
      player = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
      player.addListener(new PlaybackStateListener());
      playerView.setPlayer(player);
      // Set before the source is attached and prepared, so playback starts once the media is
      // ready.
      player.setPlayWhenReady(playWhenReady);
      // The source is attached first, then prepare() is called with no argument. A plain path
      // becomes a Uri without a scheme, which DefaultDataSourceFactory reads as a local file.
      player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(mediaPath))));
      player.prepare();
      // An IOException from opening the path is printed and onCreate continues.
      try
      {
        MediaExtractor ex = new MediaExtractor();
        ex.setDataSource(mediaPath);
        ex.release();
      }
      catch (IOException localException)
      {
        localException.printStackTrace();
      }
    }

    // The seekbar spans 0 to video.duration, and the start thumb begins at 0.
    this.rangeSeekbar.absoluteMinValue = 0;
    this.rangeSeekbar.minStartValue = 0;
    this.rangeSeekbar.maxValue = video.duration;
    this.rangeSeekbar.absoluteMaxValue = video.duration;

    // Each control gets its own listener object, built with this activity.
    refreshEndButton.setOnClickListener(new OmitVideoResetClickListener(this));
    this.refreshStartButton.setOnClickListener(new OmitVideoResetRangeListener(this));
    this.minusStartButton.setOnClickListener(new OmitVideoApplyListener2(this));
    this.plusStartButton.setOnClickListener(new OmitVideoApplyListener3(this));
    this.plusEndButton.setOnClickListener(new OmitRangeApplyListener(this));
    this.minusEndButton.setOnClickListener(new OmitVideoApplyListener(this));
    cancelLayout.setOnClickListener(new OmitVideoCancelListener(this));
    backArrow.setOnClickListener(new OmitVideoBackListener(this));
    this.rangeSeekbar.setOnRangeSeekbarChangeListener(new OmitVideoTimeChangeListener(this));
    this.rangeSeekbar.setOnRangeSeekbarFinalValueListener(new OmitVideoRangeListener(this));
    cutNowLayout.setOnClickListener(new OmitVideoSaveClickListener(this));
  }

  @Override
  public void onPause()
  {
    // Pauses without releasing the player. onResume does not switch play back on.
    ExoPlayer localSimpleExoPlayer = this.player;
    if (localSimpleExoPlayer != null)
      localSimpleExoPlayer.setPlayWhenReady(false);
    super.onPause();
  }

  @Override
  public void onBackPressed()
  {
    if (player != null)
    {
      // The flag is read before release(), and the field is then cleared so the later null checks skip
      // it.
      playWhenReady = player.getPlayWhenReady();
      this.player.release();
      this.player = null;
    }
    super.onBackPressed();
  }


  @Override
  public void onDestroy()
  {
    // Releases a player that onBackPressed has not already released, then drops the focus request
    // held by audioFocusListener.
    if (player != null)
    {
      this.player.release();
      this.player = null;
    }
    audioManager.abandonAudioFocus(audioFocusListener);
    super.onDestroy();
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  /**
   * Both arguments must be Long objects, because a (long) cast on a Number only unboxes a Long,
   * and player must be non-null. Trace: with the stored 0 and 0 and a selection of 5000 to 60000,
   * the call seeks to 5000 only. A later selection of 5000 to 50000 seeks to 50000 only.
   */
  public final void updateRange(Number minValue, Number maxValue)
  {
    minValueText.setText(MediaUtils.formatDuration(this, (long)minValue / 1000));
    maxValueText.setText(MediaUtils.formatDuration(this, (long)maxValue / 1000));
    long sMinValue = (long)rangeSeekbar.getSelectedMinValue();
    long sMaxValue = (long)rangeSeekbar.getSelectedMaxValue();
    // Compared with the stored values first, so the preview seeks to a thumb that moved.
    if (startTime != sMinValue)
      player.seekTo(sMinValue);
    if (endTime != 0 && endTime != sMaxValue)
      player.seekTo(sMaxValue);
    // Stored after the comparisons, so the next call compares against this selection.
    startTime = sMinValue;
    endTime = sMaxValue;
  }
}
