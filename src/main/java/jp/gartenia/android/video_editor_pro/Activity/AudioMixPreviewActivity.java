/*
 * Previews two songs from the intent at the same time, each in its own MediaPlayer, with a volume
 * seek bar, plus, minus and reset buttons for each song. It also offers shortest and longest radio
 * buttons. onCreate loads titles and album art for the first two list entries, requests music
 * audio focus, then creates both players through createMediaPlayer and prepares them
 * asynchronously. onPrepared starts each player as soon as it is ready. The listeners receive the
 * activity and act on its public fields, and volumeFromProgress turns a seek bar position into a
 * volume. Both players are stopped, reset and released on back press, and onDestroy repeats this
 * for any player still held.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;

import app.listeners.AudioMixBackClickListener;
import app.listeners.AudioMixBackListener;
import app.listeners.AudioMixDecreaseListener;
import app.listeners.AudioMixHalfVolumeClickListener;
import app.listeners.AudioMixProgressDecrementListener;
import app.listeners.AudioMixProgressIncrementListener;
import listener.AudioMixRefreshFirstListener;
import app.listeners.AudioMixSaveListener;
import app.listeners.AudioMixSeekForwardListener;
import app.listeners.AudioMixVolumeListener;
import app.listeners.AudioMixVolumeSeekListener;

import model.AudioItem;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import loader.AudioLoader;

public class AudioMixPreviewActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener {
    /**
     * Plays selectedSongs index 0. It is set to null once released, so later cleanup skips it.
     */
    public MediaPlayer playerFirst;
    /**
     * Plays selectedSongs index 1, with the same null-after-release rule as playerFirst.
     */
    public MediaPlayer playerSecond;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            AudioManager audioManager = (AudioManager) AudioMixPreviewActivity.this.getSystemService(Context.AUDIO_SERVICE);
        }
    };
    /**
     * Must hold at least two songs, because indexes 0 and 1 are read directly. A shorter or
     * missing list makes onCreate fail.
     */
    public ArrayList<AudioItem> selectedSongs;
    public ImageView plusImageFirst;
    public ImageView minusImageFirst;
    public ImageView backArrow;
    public SeekBar seekBarFirst;
    public ImageView refreshImageFirst;
    public ImageView plusImageSecond;
    public ImageView minusImageSecond;
    public ImageView refreshImageSecond;
    public SeekBar seekBarSecond;
    public RelativeLayout mixAudioLayout;
    public MyTextView firstTitle;
    public MyTextView secondTitle;
    public SelectableRoundedImageView albumImageFirst;
    public SelectableRoundedImageView albumImageSecond;
    public RelativeLayout cancelLayout;
    public RadioButton shortestVideoButton;
    public RadioButton longestVideoButton;
    public MyTextView speedTextFirst;
    public MyTextView speedTextSecond;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_audio_mix_preview);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.selectedSongs = extras.getParcelableArrayList("selected_song_list");
        }
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.minusImageFirst = (ImageView) findViewById(R.id.minus_image_first);
        this.minusImageSecond = (ImageView) findViewById(R.id.minus_image_second);
        this.plusImageFirst = (ImageView) findViewById(R.id.plus_image_first);
        this.plusImageSecond = (ImageView) findViewById(R.id.plus_image_second);
        this.refreshImageFirst = (ImageView) findViewById(R.id.refresh_image_first);
        this.refreshImageSecond = (ImageView) findViewById(R.id.refresh_image_second);
        this.speedTextFirst = (MyTextView) findViewById(R.id.speed_text_first);
        this.speedTextSecond = (MyTextView) findViewById(R.id.speed_text_second);
        this.seekBarFirst = (SeekBar) findViewById(R.id.ranageseekbar_first);
        this.seekBarSecond = (SeekBar) findViewById(R.id.ranageseekbar_second);
        this.mixAudioLayout = (RelativeLayout) findViewById(R.id.mix_audio);
        this.firstTitle = (MyTextView) findViewById(R.id.first_title);
        this.secondTitle = (MyTextView) findViewById(R.id.second_title);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        // Titles, album art and data sources all come from the first two entries; any further
        // entries are not used.
        this.firstTitle.setText(this.selectedSongs.get(0).title);
        this.secondTitle.setText(this.selectedSongs.get(1).title);
        this.albumImageFirst = (SelectableRoundedImageView) findViewById(R.id.album_image_1);
        this.albumImageSecond = (SelectableRoundedImageView) findViewById(R.id.album_image_2);
        this.shortestVideoButton = (RadioButton) findViewById(R.id.shortest_video);
        this.longestVideoButton = (RadioButton) findViewById(R.id.longest_video);
        // Both radio buttons use the roboto-regular.ttf font from assets, loaded once for each
        // button.
        this.shortestVideoButton.setTypeface(Typeface.createFromAsset(getAssets(), "roboto-regular.ttf"));
        this.longestVideoButton.setTypeface(Typeface.createFromAsset(getAssets(), "roboto-regular.ttf"));
        // The album art Uri is built from the song's album id and id. If loading fails, main10 is
        // shown. Disk caching is off, so the art is decoded again each time.
        DrawableTypeRequest<Uri> load = Glide.with(this).load(AudioLoader.getAlbumArt(this.selectedSongs.get(0).albumId, this.selectedSongs.get(0).id));
        load.error(R.mipmap.main10);
        load.diskCacheStrategy(DiskCacheStrategy.NONE);
        load.into(this.albumImageFirst);
        DrawableTypeRequest<Uri> load2 = Glide.with(this).load(AudioLoader.getAlbumArt(this.selectedSongs.get(1).albumId, this.selectedSongs.get(1).id));
        load2.error(R.mipmap.main10);
        load2.diskCacheStrategy(DiskCacheStrategy.NONE);
        load2.into(this.albumImageSecond);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(this.audioFocusListener, 3, 1);
        String str = this.selectedSongs.get(0).path;
        playerFirst = createMediaPlayer();
        // Wake mode 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running during
        // playback. Stream type 3 is STREAM_MUSIC.
        playerFirst.setWakeMode(getApplicationContext(), 1);
        playerFirst.setAudioStreamType(3);
        // Any failure here is logged. The first player then never prepares or
        // starts, while the second one can still play.
        try {
            playerFirst.setDataSource(str);
            // The prepared listener is registered before prepareAsync so the callback reaches
            // onPrepared.
            playerFirst.setOnPreparedListener(this);
            playerFirst.prepareAsync();
        } catch (Exception e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
        }
        String str2 = this.selectedSongs.get(1).path;
        playerSecond = createMediaPlayer();
        playerSecond.setWakeMode(getApplicationContext(), 1);
        playerSecond.setAudioStreamType(3);
        try {
            playerSecond.setDataSource(str2);
            // Both players share this activity as their prepared listener. Each starts on its own
            // when it is ready, so the two starts need not line up.
            playerSecond.setOnPreparedListener(this);
            playerSecond.prepareAsync();
        } catch (IllegalStateException e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
        } catch (Exception e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
        }
        this.refreshImageFirst.setOnClickListener(new AudioMixRefreshFirstListener(this));
        this.refreshImageSecond.setOnClickListener(new AudioMixHalfVolumeClickListener(this));
        this.plusImageFirst.setOnClickListener(new AudioMixSeekForwardListener(this));
        this.plusImageSecond.setOnClickListener(new AudioMixProgressIncrementListener(this));
        this.minusImageFirst.setOnClickListener(new AudioMixProgressDecrementListener(this));
        this.minusImageSecond.setOnClickListener(new AudioMixDecreaseListener(this));
        this.seekBarFirst.setOnSeekBarChangeListener(new AudioMixVolumeListener(this));
        this.seekBarSecond.setOnSeekBarChangeListener(new AudioMixVolumeSeekListener(this));
        this.backArrow.setOnClickListener(new AudioMixBackClickListener(this));
        this.cancelLayout.setOnClickListener(new AudioMixBackListener(this));
        this.mixAudioLayout.setOnClickListener(new AudioMixSaveListener(this));
    }

    /**
     * Adds 50 to the progress and divides by 100. Progress 0 gives 0.5, 50 gives 1.0 and 100 gives
     * 1.5.
     */
    public float volumeFromProgress(SeekBar seekBar) {
        return ((float) (seekBar.getProgress() + 50)) / 100.0f;
    }

    // Attaches a SubtitleController with a Handler to the player through hidden APIs
    public final MediaPlayer createMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // The three classes are looked up by name. If any class or member is absent, the outer
            // catch drops the exception and the method returns a plain MediaPlayer.
            Class<?> mediaTimeProviderClass = Class.forName("android.media.MediaTimeProvider");
            Class<?> subtitleControllerClass = Class.forName("android.media.SubtitleController");
            Class<?> anchorClass = Class.forName("android.media.SubtitleController$Anchor");
            // Builds the controller with this activity and with null for both the time provider
            // and the listener.
            Object newInstance = subtitleControllerClass.getConstructor(Context.class, mediaTimeProviderClass, Class.forName("android.media.SubtitleController$Listener")).newInstance(this, null, null);
            Field declaredField = subtitleControllerClass.getDeclaredField("mHandler");
            // mHandler is accessible only while it is assigned, and every exit from the inner try
            // resets it to inaccessible.
            declaredField.setAccessible(true);
            try {
                // A Handler made with no arguments binds to the calling thread's Looper; onCreate
                // calls this method on the main thread.
                declaredField.set(newInstance, new Handler());
                declaredField.setAccessible(false);
                // Installs the controller on the player with a null anchor.
                mediaPlayer.getClass().getMethod("setSubtitleAnchor", subtitleControllerClass, anchorClass).invoke(mediaPlayer, newInstance, null);
            } catch (IllegalAccessException ignored) {
                declaredField.setAccessible(false);
            } catch (Throwable th) {
                declaredField.setAccessible(false);
                // Rethrown exceptions reach the outer catch and are dropped there; only Errors
                // leave the method.
                throw th;
            }
        } catch (Exception ignored) {
        }
        return mediaPlayer;
    }

    @Override
    public void onBackPressed() {
        // The players are released after the superclass handles the back press, and then finish()
        // is called.
        super.onBackPressed();
        MediaPlayer mediaPlayer = this.playerFirst;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.playerFirst.reset();
            this.playerFirst.release();
            this.playerFirst = null;
        }
        MediaPlayer mediaPlayer2 = this.playerSecond;
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop();
            this.playerSecond.reset();
            this.playerSecond.release();
            this.playerSecond = null;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this.audioFocusListener);
        // If back was pressed, these fields are already null, so only players still held are
        // released here.
        MediaPlayer mediaPlayer = this.playerFirst;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.playerFirst.reset();
            this.playerFirst.release();
            this.playerFirst = null;
        }
        MediaPlayer mediaPlayer2 = this.playerSecond;
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop();
            this.playerSecond.reset();
            this.playerSecond.release();
            this.playerSecond = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Runs once for each player, starting whichever one has just finished preparing.
        mediaPlayer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
