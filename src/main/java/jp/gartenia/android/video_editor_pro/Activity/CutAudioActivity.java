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

import java.io.File;
import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import k5.j_2;

import dialogs.DialogLayoutHelper;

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

/**
 * Screen for trimming an audio file. It plays the song under a range bar, and back press asks for
 * confirmation while a job is still listed.
 */
public class CutAudioActivity extends AppCompatActivity
{
    public AudioItem song;
    public RelativeLayout cut_now_layout, cancel_layout;
    public AudioManager audioManager;
    public ImageView back_arrow;
    public String songPath, songName;
    public String outputName;
    /**
     * Path of the output being written. onBackPressed builds a File from it while a job is
     * running, and new File(null) throws NullPointerException, so it must be set before a job
     * starts.
     */
    public String pendingName;
    public boolean playWhenReady;
    public f6.d dataSourceFactory;
    public i_2.a_2 mediaSourceFactory;
    public g1_2 player;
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
                    if (player != null)
                    {
                        player.d(false);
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
     * Last selected range from onRangeChanged, in the range bar's unit.
     */
    public long startMs;
    public long endMs;
    /**
     * The list from m2.c_2.b() is cast to ArrayList, and only its size is used. When it is empty,
     * the player is let go and the screen closes. Otherwise the screen stays until the dialog's
     * OK, whose listener receives the pending file.
     */
    @Override
    public void onBackPressed()
    {
        int count = ((ArrayList<?>) m2.c_2.b()).size();
        if(count == 0)
        {
            if(player != null)
            {
                playWhenReady = player.k();
                player.T();
                player = null;
            }
            super.onBackPressed();
        }
        else
        {
            String message =  getResources().getString(R.string.cancel_process_alert);
            File file = new File(this.pendingName);
            final Dialog dialog = new Dialog(this, R.style.NewDialog);
            dialog.setContentView(R.layout.permission_alert);
            dialog.setCanceledOnTouchOutside(false);
            MyTextView cancelTextView = (MyTextView) DialogLayoutHelper.findViewWithLayout(dialog, -1, -2, R.id.cancel_text);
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
        // Precondition: the intent carries an AudioItem under "song". song.path is read below
        // without a null check. songName holds the result of getFileExtension, not a display name.
        if (bundle != null)
        {
            song = bundle.getParcelable("song");
            songName = MediaUtils.getFileExtension(song.path);
        }

        songPath = song.path;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Starts true, so the player is handed true as soon as it is built.
        playWhenReady = true;
        dataSourceFactory = new n_2();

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

        String appName = c0_2.E(this, getResources().getString(R.string.app_name));
        mediaSourceFactory = new p_2(this,appName, (e0_2) dataSourceFactory);

        Object random = j1_2.c_2.r;
        // player is a field of a fresh instance, so this branch always runs in onCreate.
        if (this.player == null)
        {
            // Focus is requested before the player exists, which is why the focus listener checks
            // for null.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();
            // the track selector built here is not used
            Object trackSelectorDefaults = f_2.e;
            c6.a_2.b_2 trackSelectionFactory = new c6.a_2.b_2();
            f_2.c_2 parameters = f_2.c_2.K;
            new f_2(parameters, trackSelectionFactory);
            this.player = o_2.a(this, new f_2(),new k_2());
            this.player.x(new CutAudioPlayerListener());
            playerView.setPlayer(this.player);
            this.player.d(playWhenReady);
            this.player.S(new j_2(Uri.parse(songPath), mediaSourceFactory, new o4.f_2(),null,null));
            try {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(songPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Range runs 0 to song.duration. The labels start at "0.00" and at the duration divided by
        // 1000, e.g. 185000 is shown as formatDuration of 185.
        rangeSeekbar.minValue = 0f;
        rangeSeekbar.absoluteMinValue = 0f;
        rangeSeekbar.absoluteMaxValue = rangeSeekbar.maxValue = song.duration;

        minValueText.setText("0.00");
        maxValueText.setText(MediaUtils.formatDuration(this,song.duration / 1000));
        // Listener names do not follow the button positions, so check the listener classes before
        // rewiring.
        refreshEndImage.setOnClickListener(new CutAudioSeekbarResetListener(this));
        refreshStartImage.setOnClickListener(new CutAudioRangeResetListener(this));
        minusStartImage.setOnClickListener(new CutAudioRangeApplyListener(this));
        plusStartImage.setOnClickListener(new CutAudioApplyListener(this));
        plusEndImage.setOnClickListener(new CutAudioRangeClickListener(this));
        minusEndImage.setOnClickListener(new CutAudioClickListener(this));
        cancel_layout.setOnClickListener(new CutAudioBackListener(this));
        back_arrow.setOnClickListener(new CutAudioBackButtonListener(this));
        // The same listener class handles both change and final-value events, as two separate
        // instances.
        rangeSeekbar.setOnRangeSeekbarChangeListener(new CutAudioRangeListener(this));
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new CutAudioRangeListener(this));
        cut_now_layout.setOnClickListener(new CutAudioSaveClickListener(this));
    }

    /**
     * Whenever play is requested, focus is requested again, because the focus listener does not
     * restore playback after a loss.
     */
    public class CutAudioPlayerListener implements y0.b_2
    {
        @Override
        public void e(boolean playWhenReady, int playbackState)
        {
            if(playWhenReady)
            {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }

            // 4: playback ended, rewind and stop
            if (playbackState == 4)
            {
                player.L(0L);
                player.d(false);
            }
        }
    }

    /**
     * onResume does not restart playback, so the user must press play again after returning.
     */
    @Override
    public void onPause() {
        if (player != null) {
            player.d(false);
        }
        super.onPause();
    }

    /**
     * min and max must be boxed Long; any other Number type throws ClassCastException at the cast.
     * Labels show the value divided by 1000 and formatted.
     */
    public final void onRangeChanged(Number min, Number max)
    {
        minValueText.setText(MediaUtils.formatDuration(this,((Long) min).longValue()/1000));
        maxValueText.setText(MediaUtils.formatDuration(this,((Long) max).longValue()/1000));
        long start = (Long) rangeSeekbar.getSelectedMinValue();
        long end = (Long) rangeSeekbar.getSelectedMaxValue();
        startMs = start;
        endMs = end;
        if(startMs != start)
        {
            player.L(start);
        }
        if(endMs != 0 && endMs != end)
        {
            player.L(end);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
