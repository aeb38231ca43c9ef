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

import k5.j_2;

import models.VideoItem;

public class  OmitVideoActivity extends AppCompatActivity
{
  public String mediaPath;
  public AudioManager audioManager;
  public i_2.a_2 dataSourceFactory;
  public f6.d mediaSourceFactory;
  public g1_2 player;
  public VideoItem video;
  public PlayerView playerView;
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

  public long startTime;
  public long endTime;

  /**
   * Created once with the activity, so each requestAudioFocus call passes the same listener
   * instance.
   */
  public AudioManager.OnAudioFocusChangeListener audioFocusListener = new OmitVideoActivity.AudioFocusListener();

  public class PlaybackStateListener implements y0.b_2
  {
    @Override
    public void e(boolean playWhenReady, int playbackState)
    {
      // The arguments 3 and 2 are AudioManager.STREAM_MUSIC and AUDIOFOCUS_GAIN_TRANSIENT. Focus
      // is requested again whenever this callback reports the play flag as true.
      if (playWhenReady)
        audioManager.requestAudioFocus(audioFocusListener, 3, 2);
      // At state 4 this screen passes false to d, while the audio screen passes true at the same
      // point.
      if (playbackState == 4)
      {
        player.L(0);
        player.d(false);
      }
    }
  }

  public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
  {
    @Override
    public void onAudioFocusChange(int focusChange)
    {
      // Only permanent and transient loss act here. Ducking and gain events are ignored, so
      // nothing calls d(true) when focus returns.
      switch (focusChange)
      {
        case AudioManager.AUDIOFOCUS_LOSS:
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
          // The player is null once onBackPressed has run.
          if (player != null)
          {
            player.d(false);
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
    Bundle extras = getIntent().getExtras();
    if (extras != null)
      video = (VideoItem)extras.getParcelable("video");
    // The intent must carry a "video" extra, because video is dereferenced here with no null
    // check.
    mediaPath = video.path;
    audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    playWhenReady = true;
    this.mediaSourceFactory = new n_2();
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

    String path = c0_2.E(this,"mediaPlayerSample");

    // The n_2 above must also be an e0_2, otherwise this cast throws ClassCastException.
    this.dataSourceFactory = new p_2(this, path, (e0_2)this.mediaSourceFactory);

    Object localDefaultRenderersFactory = j1_2.c_2.r;
    if (player == null)
    {
      audioManager.requestAudioFocus(audioFocusListener, 3, 2);
      playerView = ((PlayerView)findViewById(R.id.player_view));
      playerView.requestFocus();
      Object localCParameters = f_2.e;
      c6.a_2.b_2 localTrackSelectionFactory = new c6.a_2.b_2();
      f_2.c_2 localParameters = f_2.c_2.K;
      new f_2(localParameters, localTrackSelectionFactory);
      player = o_2.a(this, new f_2(), new k_2());
      player.x(new PlaybackStateListener());
      playerView.setPlayer(player);
      player.d(playWhenReady);
      player.S(new j_2(Uri.parse(mediaPath), dataSourceFactory, new o4.f_2(), null, null));
      try
      {
        MediaExtractor ex = new MediaExtractor();
        ex.setDataSource(mediaPath);
      }
      catch (IOException localException)
      {
        localException.printStackTrace();
      }
    }

    // The selectable span is 0 to video.duration, with the maximum thumb starting at the end.
    this.rangeSeekbar.absoluteMinValue = 0;
    this.rangeSeekbar.absoluteMinStartValue = 0;
    this.rangeSeekbar.maxValue = video.duration;
    this.rangeSeekbar.maxStartValue = video.duration;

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
    g1_2 localSimpleExoPlayer = this.player;
    if (localSimpleExoPlayer != null)
      localSimpleExoPlayer.d(false);
    super.onPause();
  }

  @Override
  public void onBackPressed()
  {
    if (player != null)
    {
      // The flag is read before T(), and the field is then cleared so the later null checks skip
      // it.
      playWhenReady = player.k();
      this.player.T();
      this.player = null;
    }
    super.onBackPressed();
  }


  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  /**
   * Both arguments must be Long instances, because the (long) cast unboxes through Long and throws
   * for any other Number type. The labels use integer division, so 125999 shows as 125.
   */
  public final void updateRange(Number minValue, Number maxValue)
  {
    minValueText.setText(MediaUtils.formatDuration(this, (long)minValue / 1000));
    maxValueText.setText(MediaUtils.formatDuration(this, (long)maxValue / 1000));
    long sMinValue = (long)rangeSeekbar.getSelectedMinValue();
    long sMaxValue = (long)rangeSeekbar.getSelectedMaxValue();
    // The fields are long here and are taken from the seekbar's selection, not from the arguments.
    startTime = sMinValue;
    endTime = sMaxValue;
    if (startTime != sMinValue)
      player.L(sMinValue);
    if (endTime != 0 && endTime != sMaxValue)
      player.L(sMaxValue);
  }
}
