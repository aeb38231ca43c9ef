/*
 * Plays the video at the video_path extra and shows details of the song at the song_path extra;
 * the from_where extra labels the title and button. onCreate requests transient audio focus,
 * builds an ExoPlayer for the video, reads the song's duration and artist with
 * MediaMetadataRetriever, decides whether the loop checkbox shows and attaches the button
 * listeners. The player field and playWhenReady are shared by the two inner listeners and the
 * lifecycle methods. onPause pauses; onBackPressed and onDestroy release the player and set it to
 * null, and onDestroy also gives up audio focus.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.MediaUtils;

import app.listeners.AddMusicBackListener2;
import app.listeners.AddMusicBackListener3;
import app.listeners.AddMusicNameDialogListener;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import util.FilenameSeparators;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public class AddMusicPreviewActivity extends AppCompatActivity {


    public PlayerView playerView;
    public SimpleExoPlayer player;
    /**
     * Holds a DefaultBandwidthMeter, which is passed to dataSourceFactory as its TransferListener.
     */
    public com.google.android.exoplayer2.upstream.BandwidthMeter mediaSourceFactory;
    public AudioManager audioManager;

    /**
     * Intent extras; when they are null, the paths stay null and videoDuration stays 0.
     */
    public Bundle bundle;

    public RelativeLayout cutNowLayout;

    public ImageView backArrow;

    public DataSource.Factory dataSourceFactory;
    public CheckBox loopCheckBox;

    public String fromWhere;
    public String videoPath;
    public String songPath;

    public MyTextView songFormatText;
    public MyTextView songDurationText;
    public MyTextView songPathText;
    public MyTextView artistNameText;
    public MyTextView songNameText;
    public MyTextView buttonText;
    public MyTextView titleText;

    /**
     * Compared in onCreate, with no unit conversion, against the song duration, which is read in
     * milliseconds.
     */
    public int videoDuration = 0;

    public RelativeLayout cancelLayout;

    /**
     * Starts true and is handed to the player only in onCreate; the focus listener clears it on
     * focus loss, and onBackPressed copies the player's flag into it before release.
     */
    public boolean playWhenReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_music_preview);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            fromWhere = bundle.getString("from_where");
            videoPath = bundle.getString("video_path");
            songPath = bundle.getString("song_path");
            videoDuration = bundle.getInt("video_duration");


        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        mediaSourceFactory = new DefaultBandwidthMeter.Builder(this).build();
        cutNowLayout = findViewById(R.id.cut_now_layout);
        buttonText = findViewById(R.id.button_text);
        backArrow = findViewById(R.id.back_arrow);
        songFormatText = findViewById(R.id.add_song_formate_text);
        songDurationText = findViewById(R.id.add_song_duration_text);
        songPathText = findViewById(R.id.add_song_path);
        artistNameText = findViewById(R.id.add_artist_name);
        loopCheckBox = findViewById(R.id.loop_checkbox);
        cancelLayout = findViewById(R.id.cancel_layout);
        songNameText = findViewById(R.id.add_song_name);
        titleText = findViewById(R.id.title);


        // The user agent string goes to DefaultDataSourceFactory for any HTTP requests its sources
        // make.
        String str = Util.getUserAgent(this, "mediaPlayerSample");
        // The cast holds because DefaultBandwidthMeter implements TransferListener, so the meter
        // observes the data transfers.
        dataSourceFactory = new DefaultDataSourceFactory(this, str, (TransferListener) mediaSourceFactory);

        Object defaultInstance = Timeline.Window.SINGLE_WINDOW_UID;
        // player starts null on each new instance, so this block runs whenever onCreate runs.
        if (player == null) {
            // Requests transient focus on the music stream before playback; audioFocusListener
            // pauses the player if focus is lost.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (PlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            new DefaultTrackSelector(DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT, new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory());
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();
            player.addListener(new PlayerListener());
            playerView.setPlayer(player);
            // Playback starts once the source is prepared, because playWhenReady is still true
            // here.
            player.setPlayWhenReady(playWhenReady);
            // A plain file path parses to a URI without a scheme, which DefaultDataSource opens as
            // a local file.
            player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath))));
            MediaExtractor mediaExtractor = new MediaExtractor();
            // An IOException here is only printed, and the extractor is released either way, so a
            // bad video path does not stop onCreate.
            try {
                mediaExtractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaExtractor.release();

        }

        // Stays 0 when the song can't be read or has no duration tag: parseInt(null) throws
        // NumberFormatException, which the outer catch swallows.
        int songDuration = 0;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(songPath);
                songDuration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                mediaMetadataRetriever.release();
            }
        } catch (Exception e) {
        }

        songFormatText.setText(MediaUtils.getFileExtension(songPath));
        // Passes whole seconds, truncated: 125900 ms becomes 125.
        songDurationText.setText(MediaUtils.formatDuration(this, songDuration / 1000));
        songPathText.setText(songPath);
        // Stays null when the artist tag is absent or reading fails, which selects the app-name
        // fallback below.
        String artis = null;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(songPath);
                artis = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            } finally {
                mediaMetadataRetriever.release();
            }
        } catch (Exception e) {
        }

        // Looping only makes sense when the song is shorter than the video.
        if (songDuration < videoDuration) {
            // For example, a 30000 ms song with videoDuration 60000 shows the box, while equal
            // values hide it.
            loopCheckBox.setVisibility(View.VISIBLE);
        } else {
            loopCheckBox.setVisibility(View.GONE);
        }


        if (artis == null || artis.isEmpty()) {
            artistNameText.setText(getResources().getString(R.string.app_name));
        } else {
            // The artist tag is read again with a fresh retriever, and this second value is the
            // one shown.
            String artist = null;
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(songPath);
                    artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                } finally {
                    mediaMetadataRetriever.release();
                }
            } catch (Exception e) {
            }

            artistNameText.setText(artist);
        }

        songNameText.setText(getBaseName(songPath));

        // Only "add_music" and "replace_audio" change the button and title; other values keep the
        // layout's text.
        if (fromWhere.equals("add_music")) {
            buttonText.setText(getResources().getString(R.string.add_music));
            titleText.setText(getResources().getString(R.string.add_music));
        } else if (fromWhere.equals("replace_audio")) {
            buttonText.setText(getResources().getString(R.string.replace_audio));
            titleText.setText(getResources().getString(R.string.replace_audio));
        }

        cancelLayout.setOnClickListener(new AddMusicBackListener2(this));

        backArrow.setOnClickListener(new AddMusicBackListener3(this));


        cutNowLayout.setOnClickListener(new AddMusicNameDialogListener(this));

    }

    // Returns the file name without its directory and extension.
    public final String getBaseName(String filename) {
        // Works in two passes: it first keeps what follows the last separator, then cuts at the
        // last dot; null input returns null.
        String normalizedPath;
        String substring = null;
        if (filename == null) {
            normalizedPath = null;
        } else {
            // indexOf(0) searches for the NUL character, and any path containing one is rejected
            // with IllegalArgumentException.
            if (filename.indexOf(0) < 0) {
                // An indexOfLastSeparator result of -1 gives substring(0), which keeps the whole
                // string.
                normalizedPath = filename.substring(FilenameSeparators.indexOfLastSeparator(filename) + 1);
            } else {
                throw new IllegalArgumentException("Null byte present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it");
            }
        }
        if (normalizedPath != null) {
            if (normalizedPath.indexOf(0) < 0) {
                int extensionDot = -1;
                // Only when FilenameSeparators.SYSTEM_SEPARATOR equals '\\' is a ':' (code 58) after the last separator
                // rejected.
                if (FilenameSeparators.SYSTEM_SEPARATOR == '\\') {
                    int winSep = normalizedPath.lastIndexOf(FilenameSeparators.SYSTEM_SEPARATOR);
                    int altSep = normalizedPath.lastIndexOf(FilenameSeparators.OTHER_SEPARATOR);
                    // prev is where the text after the later separator starts: winSep 1 and altSep
                    // 3 give 4, and both -1 give 0.
                    int prev = winSep == -1 ? (altSep == -1 ? 0 : altSep + 1) : (altSep == -1 ? winSep : Math.max(winSep, altSep)) + 1;
                    if (normalizedPath.indexOf(58, prev) != -1) {
                        throw new IllegalArgumentException("NTFS ADS separator (':') in file name is forbidden.");
                    }
                }
                // 46 is '.', so index is the position of the last dot, or -1 if there is none.
                int index = normalizedPath.lastIndexOf(46);
                // A dot lying before the position reported by indexOfLastSeparator is not treated as an
                // extension, and the whole name is kept.
                if (FilenameSeparators.indexOfLastSeparator(normalizedPath) > index) {
                    index = extensionDot;
                }
                // With the dot kept at index 4 of "song.mp3" the result is "song", and "a.b.c"
                // gives "a.b"; with no dot the name comes back unchanged.
                substring = index == -1 ? normalizedPath : normalizedPath.substring(0, index);
            } else {
                throw new IllegalArgumentException("Null byte present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it");
            }
        }
        return substring;
    }

    /**
     * The same instance goes to every requestAudioFocus call and to abandonAudioFocus, since
     * AudioManager matches requests by listener.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();


    @Override
    public void onPause() {
        // Pauses without releasing, so the position is kept; onResume does not restart playback.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        // The player is released before super so playback stops as the activity finishes, and the
        // null makes onDestroy skip a second release.
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Gives up the focus requested in onCreate and by the player listener.
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Attached to the player in onCreate; it re-requests focus whenever the player is set to play,
     * and it rewinds at the end.
     */
    public class PlayerListener implements Player.Listener {
        PlayerListener() {
        }


        @Override
        public void onPlayerStateChanged(boolean playing, int playbackState) {
            // Requests transient focus again on every callback with playing true, not only the
            // first one.
            if (playing) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            // Rewinds and pauses once playback has ended.
            if (playbackState == 4) {
                player.seekTo(0);
                player.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Reacts only to focus loss by pausing and clearing playWhenReady; nothing here resumes
     * playback when focus returns.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // -2 is AUDIOFOCUS_LOSS_TRANSIENT and -1 is AUDIOFOCUS_LOSS; a duckable loss (-3) or a
            // gain leaves the player as it is.
            if (focusChange == -2 || focusChange == -1) {
                // Reads the outer field into a local so the null check and the calls use one
                // reference; after onBackPressed or onDestroy it is null and nothing happens.
                SimpleExoPlayer player = AddMusicPreviewActivity.this.player;
                if (player != null) {
                    player.setPlayWhenReady(false);
                    playWhenReady = false;
                }
            }
        }
    }


}
