/*
 * Plays an audio item taken from the launching intent in an ExoPlayer view and lets the user mark
 * a start and an end point on a range seekbar. onCreate reads the item, builds the data source and
 * the player, sizes the seekbar to the item's duration, and gives each button and seekbar event
 * its own listener object built with this activity. updateRange writes both time labels, stores
 * the range in startTime and endTime, and seeks the preview. Focus is requested when playback
 * starts. The player pauses on focus loss and in onPause, and is released on back or destroy.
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

import app.helper.MediaUtils;

import app.listeners.OmitAudioBackListener;
import app.listeners.OmitAudioClickListener;
import app.listeners.OmitAudioExitListener;
import app.listeners.OmitAudioMinRangeClickListener;
import app.listeners.OmitAudioProgressListener;
import app.listeners.OmitAudioRangeClickListener;
import app.listeners.OmitAudioRangeClickListener2;
import app.listeners.OmitAudioRangeListener;
import app.listeners.OmitAudioResetClickListener;
import app.listeners.OmitAudioResetListener;
import app.listeners.OmitAudioSaveClickListener;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import model.AudioItem;

public class  OmitAudioActivity extends AppCompatActivity
{
  /**
   * File path from the song item. onCreate parses it into a Uri for the player and also opens it
   * directly with MediaExtractor.
   */
  public String mediaPath;
  public AudioManager audioManager;
  public DataSource.Factory dataSourceFactory;
  /**
   * Holds a bandwidth meter, which is also handed to dataSourceFactory as its TransferListener.
   */
  public BandwidthMeter mediaSourceFactory;
  public SimpleExoPlayer player;
  public AudioItem song;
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
   * int copies of the last range passed to updateRange. intValue() keeps only the low 32 bits, so
   * a value above Integer.MAX_VALUE wraps.
   */
  public int startTime;
  public int endTime;

  /**
   * A single instance, so requestAudioFocus and the abandonAudioFocus call in onDestroy use the
   * same listener object, which is how AudioManager matches them.
   */
  public AudioManager.OnAudioFocusChangeListener audioFocusListener = new OmitAudioActivity.AudioFocusListener();

  public class PlaybackStateListener implements Player.Listener
  {
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
    {
      // Each callback with playWhenReady true requests focus again, with the same arguments as
      // onCreate.
      if (playWhenReady)
        audioManager.requestAudioFocus(audioFocusListener, 3, 2);
      // On state 4 the position goes back to 0 and play is switched on, so the preview starts
      // over. OmitVideoActivity switches play off at this point instead.
      if (playbackState == 4)
      {
        player.seekTo(0);
        player.setPlayWhenReady(true);
      }
    }
  }

  /**
   * Keeps the playWhenReady field in step with the player when focus is lost.
   */
  public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
  {
    @Override
    public void onAudioFocusChange(int focusChange)
    {
      // Only permanent and transient loss are handled. LOSS_TRANSIENT_CAN_DUCK and every gain fall
      // through, so nothing here calls setPlayWhenReady(true) when focus comes back.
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
    setContentView(R.layout.activity_omit_audio);
    // Needs a "song" parcelable extra. With no extras, or no such key, song stays null and reading
    // song.path throws NullPointerException.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
      song = (AudioItem)extras.getParcelable("song");
    mediaPath = song.path;
    audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    playWhenReady = true;
    // A singleton meter shared for this context. OmitVideoActivity builds a new meter instead.
    this.mediaSourceFactory = DefaultBandwidthMeter.getSingletonInstance(this);
    maxValueText = (MyTextView)findViewById(R.id.max_value);
    minValueText = (MyTextView)findViewById(R.id.min_value);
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

    // A user-agent string, not a file path. It is passed to DefaultDataSourceFactory below.
    String path = Util.getUserAgent(this,"mediaPlayerSample");

    // The cast requires the meter created above to be a TransferListener. Any other type fails here
    // with ClassCastException.
    this.dataSourceFactory = new DefaultDataSourceFactory(this, path, (TransferListener)this.mediaSourceFactory);

    Object localDefaultRenderersFactory = Timeline.Window.SINGLE_WINDOW_UID;
    // On a new activity instance the field starts null, so this block runs and builds the player
    // once.
    if (this.player == null)
    {
      audioManager.requestAudioFocus(audioFocusListener, 3, 2);
      this.playerView = ((PlayerView)findViewById(R.id.player_view));
      this.playerView.requestFocus();
      AdaptiveTrackSelection.Factory localTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
      DefaultTrackSelector.Parameters localParameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
      new DefaultTrackSelector(localParameters, localTrackSelectionFactory);
      // The player uses a track selector built from the context and a default load control.
      this.player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
      this.player.addListener(new PlaybackStateListener());
      this.playerView.setPlayer(this.player);
      // Applied before the source is prepared, so playback begins as soon as the media is ready,
      // since the flag was set true above.
      this.player.setPlayWhenReady(this.playWhenReady);
      // Uri.parse on a plain file path gives a Uri without a scheme, which
      // DefaultDataSourceFactory reads as a local file.
      this.player.prepare(new ProgressiveMediaSource.Factory(this.dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(this.mediaPath))));
      // Any exception from opening the path is printed and onCreate goes on. The inner finally
      // releases the extractor even when setDataSource throws.
      try
      {
        MediaExtractor ex = new MediaExtractor();
        try
        {
          ex.setDataSource(this.mediaPath);
        }
        finally
        {
          ex.release();
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    // The seekbar spans 0 to song.duration, and the start thumb begins at 0.
    this.rangeSeekbar.minStartValue = 0;
    this.rangeSeekbar.minValue = 0;
    this.rangeSeekbar.maxValue = song.duration;
    this.rangeSeekbar.absoluteMaxValue = song.duration;

    // Each control gets its own listener object, built with this activity.
    refreshEndButton.setOnClickListener(new OmitAudioResetListener(this));
    this.refreshStartButton.setOnClickListener(new OmitAudioResetClickListener(this));
    this.minusStartButton.setOnClickListener(new OmitAudioClickListener(this));

    this.plusStartButton.setOnClickListener(new OmitAudioRangeClickListener(this));
    this.plusEndButton.setOnClickListener(new OmitAudioRangeClickListener2(this));
    this.minusEndButton.setOnClickListener(new OmitAudioMinRangeClickListener(this));
    cancelLayout.setOnClickListener(new OmitAudioBackListener(this));
    backArrow.setOnClickListener(new OmitAudioExitListener(this));
    this.rangeSeekbar.setOnRangeSeekbarChangeListener(new OmitAudioProgressListener(this));
    this.rangeSeekbar.setOnRangeSeekbarFinalValueListener(new OmitAudioRangeListener(this));
    cutNowLayout.setOnClickListener(new OmitAudioSaveClickListener(this));
  }

  @Override
  public void onPause()
  {
    // The player is kept here after setPlayWhenReady(false). Only onBackPressed clears the field.
    SimpleExoPlayer localSimpleExoPlayer = this.player;
    if (localSimpleExoPlayer != null)
      localSimpleExoPlayer.setPlayWhenReady(false);
    super.onPause();
  }

  @Override
  public void onBackPressed()
  {
    if (player != null)
    {
      // The flag is read before release() and the field is cleared afterwards, so the null checks in
      // onPause and the focus listener skip it from then on.
      playWhenReady = player.getPlayWhenReady();
      this.player.release();
      this.player = null;
    }
    super.onBackPressed();
  }

  @Override
  public void onDestroy()
  {
    // Releases a player that onBackPressed has not already released. After back, only the focus
    // request is dropped here.
    if (player != null)
    {
      player.release();
      player = null;
    }
    // Drops the focus request held by audioFocusListener so it receives no further changes.
    if (audioManager != null)
      audioManager.abandonAudioFocus(audioFocusListener);
    super.onDestroy();
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  /**
   * Both arguments must be Long objects, because a (long) cast on a Number only unboxes a Long.
   * The labels use integer division, so 65500 becomes 65 before formatDuration receives it.
   */
  public final void updateRange(Number minValue, Number maxValue)
  {
    this.minValueText.setText(MediaUtils.formatDuration(this, (long)minValue / 1000));
    this.maxValueText.setText(MediaUtils.formatDuration(this, (long)maxValue / 1000));
    long sMinValue = (long)rangeSeekbar.getSelectedMinValue();
    long sMaxValue = (long)rangeSeekbar.getSelectedMaxValue();
    // startTime and endTime take the passed values, not the seekbar's selection, and the seeks
    // below compare against them.
    startTime = minValue.intValue();
    endTime = maxValue.intValue();
    // seekTo receives the seekbar's selected value only when it differs from the passed value and a
    // player exists. An end of 0 is skipped. If both values differ, seekTo is called twice and
    // sMaxValue is passed last.
    if (startTime != sMinValue && player != null)
      player.seekTo(sMinValue);
    if (endTime != 0 && endTime != sMaxValue && player != null)
      player.seekTo(sMaxValue);
  }


}
