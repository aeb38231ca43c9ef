/*
 * Plays the video passed in the "video" extra and collects the settings for making a GIF from a
 * time range of it: output width and height, frame rate, start and end, and a file name. onCreate
 * prepares an ExoPlayer on the video path and reads one frame to set the width and height bars to
 * the frame's size. It also prefills the frame-rate field, sizes the range bar to video.duration
 * and gives each control a listener object that holds this activity. onRangeChanged stores
 * minValue and maxValue and seeks the player. onCutRequested rejects an unchanged size, otherwise
 * opens showFileNameDialog, whose OK starts ShowVideoProgressActivity with every setting as
 * extras. The player field is shared by the focus listener, the player listener, pausePlayer and
 * the lifecycle methods, and is set to null once released.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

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

import java.io.IOException;

import app.helper.MediaUtils;
import ui.DialogLayoutHelper;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import model.VideoItem;

import app.listeners.CreateGifSeekbarResetListener;
import app.listeners.CreateGifRefreshStartListener;
import app.listeners.CreateGifMinusStartListener;
import app.listeners.CreateGifRangeClickListener;
import app.listeners.GifRangeApplyListener;
import app.listeners.CreateGifRangeApplyListener;
import app.listeners.CreateGifBackListener;
import app.listeners.CreateGifBackListener2;
import app.listeners.GifRangeListener;
import app.listeners.CreateGifRangeListener;
import app.listeners.CreateGifSeekBarListener;
import app.listeners.CreateGifSeekBarListener2;
import app.listeners.CreateGifStartListener;

public class CreateGifActivity extends AppCompatActivity
{
    /**
     * Read from the "video" extra in onCreate; its path, title and duration are used throughout.
     */
    public VideoItem video;
    public RelativeLayout cut_now_layout,cancel_layout;
    public MyEditText frame_edittext;
    public ImageView back_arrow;
    public SeekBar width_seek_bar,height_seek_bar;
    public MyTextView width_text,height_text;
    public AudioManager audioManager;
    /**
     * Copy of video.path, used to build the player's media item and to open the MediaExtractor.
     */
    public String video_path;
    /**
     * Starts true in onCreate and is handed to the player before prepare. It is cleared when audio
     * focus is lost and reloaded from the player in onBackPressed just before release.
     */
    public boolean playWhenReady;

    /**
     * Holds a DefaultBandwidthMeter; onCreate casts it to TransferListener for
     * DefaultDataSourceFactory, a cast that holds because DefaultBandwidthMeter implements that
     * interface.
     */
    public com.google.android.exoplayer2.upstream.BandwidthMeter dataSourceFactory;
    public DataSource.Factory mediaSourceFactory;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    /**
     * One instance serves every requestAudioFocus call and the abandonAudioFocus in onDestroy, so
     * the abandon matches the requests.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new CreateGifAudioFocusListener();
    public class CreateGifAudioFocusListener implements AudioManager.OnAudioFocusChangeListener
    {
        @Override
        public void onAudioFocusChange(int focusChange)
        {
            // Only the two loss codes act. Ducking losses and focus gains fall through, so
            // regaining focus never restarts playback by itself.
            switch(focusChange)
            {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if(player != null)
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
    /**
     * Last range reported by the range bar's listeners or onRangeChanged, truncated to int. Both
     * stay 0 until the range bar first reports, and are sent as min_value and max_value.
     */
    public int maxValue;
    public int minValue;

    public ImageView minusStartImage;
    public ImageView plusStartImage;
    public ImageView refreshStartImage;
    public ImageView minusEndImage;
    public ImageView plusEndImage;
    public ImageView refreshEndImage;
    /**
     * Width at index 0 and height at index 1, as decimal strings of the first frame's size. Stays
     * null if reading the frame fails, and then onCutRequested skips its same-size check.
     */
    public String[] widthHeight;

    /**
     * The reference is dropped after release so that pausePlayer and the focus listener skip the
     * player from then on.
     */
    @Override
    public void onBackPressed()
    {
        if(player != null)
        {
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gif);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            video = bundle.getParcelable("video");
        }
        // The caller must supply the "video" extra, since this line and everything after it read
        // video.
        video_path = video.path;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // True here so the player starts on its own once the source is ready.
        playWhenReady = true;
        dataSourceFactory = new DefaultBandwidthMeter.Builder(this).build();

        width_text = findViewById(R.id.widthtext);
        height_text = findViewById(R.id.heighttext);
        cut_now_layout = findViewById(R.id.cut_now_layout);
        width_seek_bar = findViewById(R.id.widthseekbar);
        height_seek_bar = findViewById(R.id.heightseekbar);
        back_arrow = findViewById(R.id.back_arrow);
        rangeSeekbar = findViewById(R.id.ranageseekbar);
        maxValueText = findViewById(R.id.max_value);
        minValueText = findViewById(R.id.min_value);
        frame_edittext = findViewById(R.id.frame_edittext);

        minusStartImage = findViewById(R.id.minus_image_start_point);
        plusStartImage = findViewById(R.id.plus_image_start_point);
        refreshStartImage = findViewById(R.id.refresh_image_start_point);
        minusEndImage = findViewById(R.id.minus_image_end_point);
        plusEndImage = findViewById(R.id.plus_image_end_point);
        refreshEndImage = findViewById(R.id.refresh_image_end_point);

        cancel_layout = findViewById(R.id.cancel_layout);

        String userAgent = Util.getUserAgent(this, "mediaPlayerSample");
        // Media data is fetched through this factory, with the bandwidth meter getting transfer
        // events.
        mediaSourceFactory = new DefaultDataSourceFactory(this,userAgent, (TransferListener) dataSourceFactory);

        Object random = Timeline.Window.SINGLE_WINDOW_UID;
        if (player == null)
        {
            // Transient focus on the music stream; the focus listener pauses the player on loss.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();

            // the track selector built here is not used
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector.Parameters parameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
            new DefaultTrackSelector(parameters, trackSelectionFactory);
            // The player built here uses a context-based DefaultTrackSelector and a default load
            // control.
            player = new SimpleExoPlayer.Builder(CreateGifActivity.this).setTrackSelector(new DefaultTrackSelector(CreateGifActivity.this)).setLoadControl(new DefaultLoadControl()).build();
            player.addListener(new CreateGifPlayerListener());

            playerView.setPlayer(player);
            // Set before prepare so playback begins as soon as the first data is buffered.
            player.setPlayWhenReady(playWhenReady);

            // A plain file path parses to a Uri with no scheme, which the default data source
            // reads as a local file.
            player.prepare(new ProgressiveMediaSource.Factory(mediaSourceFactory, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(video_path))));

            // The extractor only opens the file and is released in finally. An IOException is
            // printed and setup carries on.
            MediaExtractor extractor = new MediaExtractor();
            try
            {
                extractor.setDataSource(video_path);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                extractor.release();
            }
        }

        // The frame's bitmap size gives the original dimensions. For a 1920x1080 frame, dimension
        // is "1920x1080", split gives {"1920","1080"}, both texts show those numbers, and each bar
        // gets that value as both max and progress.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try
        {
            retriever.setDataSource(video.path);
            Bitmap bmFrame = retriever.getFrameAtTime();
            int currentHeight = bmFrame.getHeight();
            int currentWidth = bmFrame.getWidth();
            String dimension = currentWidth + "x" + currentHeight;
            if(dimension != null)
            {
                widthHeight = dimension.split("x");

                if (widthHeight != null)
                {
                    width_text.setText(widthHeight[0]);
                    height_text.setText(widthHeight[1]);

                    // Max equals progress, so the bars start at the full size and can only be
                    // moved down from it.
                    width_seek_bar.setMax(Integer.parseInt(widthHeight[0]));
                    height_seek_bar.setMax(Integer.parseInt(widthHeight[1]));
                    width_seek_bar.setProgress(Integer.parseInt(widthHeight[0]));
                    height_seek_bar.setProgress(Integer.parseInt(widthHeight[1]));
                }
                else
                {
                    width_text.setText("0");
                    height_text.setText("0");

                    width_seek_bar.setMax(100);
                    height_seek_bar.setMax(100);
                    width_seek_bar.setProgress(0);
                    height_seek_bar.setProgress(0);
                }
            }
            else
            {
                // Fallback values: text "0" and a 0–100 bar at 0.
                width_text.setText("0");
                height_text.setText("0");

                width_seek_bar.setMax(100);
                height_seek_bar.setMax(100);
                width_seek_bar.setProgress(0);
                height_seek_bar.setProgress(0);
            }
        }
        catch (Exception ex)
        {
            Log.e("error","error");
        }
        finally
        {
            // Release sits in its own try so a failure there is logged instead of thrown out of
            // onCreate.
            try
            {
                retriever.release();
            }
            catch (Exception ex)
            {
                Log.e("error","error");
            }
        }

        // Prefills the frame-rate field with MediaUtils.getVideoFrameRate's result turned into a
        // string.
        frame_edittext.setText("" + MediaUtils.getVideoFrameRate(video.path));

        rangeSeekbar.minStartValue = 0f;
        rangeSeekbar.minStartValue = 0f;
        // Both the absolute and current max become video.duration. This is the same unit that
        // onRangeChanged divides by 1000 before formatting.
        rangeSeekbar.absoluteMaxValue = rangeSeekbar.maxValue = video.duration;

        refreshEndImage.setOnClickListener(new CreateGifSeekbarResetListener(this));
        refreshStartImage.setOnClickListener(new CreateGifRefreshStartListener(this));
        minusStartImage.setOnClickListener(new CreateGifMinusStartListener(this));
        plusStartImage.setOnClickListener(new CreateGifRangeClickListener(this));
        plusEndImage.setOnClickListener(new GifRangeApplyListener(this));
        minusEndImage.setOnClickListener(new CreateGifRangeApplyListener(this));
        cancel_layout.setOnClickListener(new CreateGifBackListener(this));
        back_arrow.setOnClickListener(new CreateGifBackListener2(this));
        rangeSeekbar.setOnRangeSeekbarChangeListener(new GifRangeListener(this));
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new CreateGifRangeListener(this));
        width_seek_bar.setOnSeekBarChangeListener(new CreateGifSeekBarListener(this));
        height_seek_bar.setOnSeekBarChangeListener(new CreateGifSeekBarListener2(this));
        cut_now_layout.setOnClickListener(new CreateGifStartListener(this));
    }

    public class CreateGifPlayerListener implements Player.Listener
    {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
        {
            // Focus is requested again on every callback with play on, so resuming after a loss
            // takes focus back.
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

    /**
     * frame is passed through unchanged as the "frame_per_rate" extra. The request is refused only
     * when both bars still equal the original size. For example, 1920x1080 with bars at 1920 and
     * 1080 shows the error, but 1280 and 1080 goes on. If widthHeight is null, both flags stay
     * false and it goes on.
     */
    public void onCutRequested(String frame)
    {
        int width1 = width_seek_bar.getProgress();
        int height1 = height_seek_bar.getProgress();
        boolean w1 = false;
        boolean h1 = false;
        if (widthHeight != null)
        {
            w1 = width1 == Integer.parseInt(widthHeight[0]);
            h1 = height1 == Integer.parseInt(widthHeight[1]);
        }
        if(w1&&h1)
        {
             AppApplication.showCustomToast(CreateGifActivity.this, getResources().getString(R.string.same_width_height_error));
        }
        else
        {
            // Pausing first keeps the video from playing behind the dialog.
            pausePlayer();
            showFileNameDialog(frame);
        }
    }

    /**
     * Asks for an output name, prefilled with a timestamped form of video.title. An empty name
     * shows the error and keeps the dialog open. Width and height are read when OK is pressed, not
     * when the dialog opens.
     */
    public final void showFileNameDialog(String frame)
    {
        final Dialog dialog = new Dialog(CreateGifActivity.this, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);
        MyTextView okTextView = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
        MyTextView cancelTextView = dialog.findViewById(R.id.cancel_text);
        MyTextView errorMessage = dialog.findViewById(R.id.error_message_text);
        MyEditText fileNameEditText = dialog.findViewById(R.id.filename_edittext);
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        String fileName = video.title;
        String newFileName = AppApplication.createTimestampedName(fileName);
        fileNameEditText.setText(newFileName);
        okTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads the possibly edited text; this local shadows the prefilled name above.
                String newFileName = fileNameEditText.getText().toString();
                if(newFileName.isEmpty())
                {
                    errorMessage.setVisibility(View.VISIBLE);
                    AppApplication.clearTextOnEdit(fileNameEditText, errorMessage);
                }
                else
                {
                    dialog.dismiss();
                    // This activity is not finished, so going back from the progress screen
                    // returns here with the player paused, not released.
                    Intent resultIntent = new Intent(CreateGifActivity.this, ShowVideoProgressActivity.class);
                    resultIntent.putExtra("from_where", "create_gif");
                    resultIntent.putExtra("file_name", newFileName);
                    resultIntent.putExtra("input_file_path", video.path);
                    resultIntent.putExtra("total_duration", video.duration);
                    // The bar positions are read here, at OK time, so they hold whatever the bars
                    // show when the name is confirmed.
                    resultIntent.putExtra("height", height_seek_bar.getProgress());
                    resultIntent.putExtra("width", width_seek_bar.getProgress());
                    resultIntent.putExtra("min_value", minValue);
                    resultIntent.putExtra("max_value", maxValue);
                    resultIntent.putExtra("frame_per_rate", frame);

                    startActivity(resultIntent);
                }
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only clears the play flag; the position and the prepared source are kept. The null check
     * covers the time after onBackPressed or onDestroy has released the player.
     */
    public final void pausePlayer()
    {
        if(player != null)
        {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * min and max must be Long values, since the casts throw ClassCastException for other Number
     * types. The labels show seconds, e.g. 65000 is formatted as 65. The player seeks to the
     * selected start only when the reported min differs from the bar's current selection. It seeks
     * to the selected end under the same test for max, skipped while max is 0, and if both seeks
     * run the end one wins because it comes last.
     */
    public final void onRangeChanged(Number min, Number max)
    {
        minValueText.setText(MediaUtils.formatDuration(this,((Long) min).longValue()/1000));
        maxValueText.setText(MediaUtils.formatDuration(this,((Long) max).longValue()/1000));
        // The bar's selected values are also cast to Long and are the seek targets, not min and
        // max themselves.
        long start = (Long) rangeSeekbar.getSelectedMinValue();
        long end = (Long) rangeSeekbar.getSelectedMaxValue();
        minValue = min.intValue();
        maxValue = max.intValue();
        if(minValue != start)
        {
            // This method does not check player for null, so it relies on being called before the
            // player is released.
            player.seekTo(start);
        }
        if(maxValue != 0 && maxValue != end)
        {
            player.seekTo(end);
        }
    }

    /**
     * Releases the player before abandoning focus, using the same listener instance that made
     * every request.
     */
    @Override
    public void onDestroy() {
        if(player != null)
        {
            player.release();
            player = null;
        }
        if(audioManager != null)
        {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses without releasing. onResume only calls super, so playback stays paused after
        // returning until the user starts it.
        pausePlayer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
