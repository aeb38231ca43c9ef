/*
 * Checks the helpers that the tools and media lists share: MediaUtils' extension and time texts,
 * the VideoLoader and AudioLoader folder queries with MediaUtils' delete calls, and
 * CrystalRangeSeekbar's clamping and listeners. setUp registers MediaStoreProvider under the
 * "media" authority, so the loaders' and TestMedia's MediaStore queries reach it. TestMedia writes
 * real files with ffmpeg and indexes them there before any loader query runs.
 */
package jp.gartenia.android.video_editor_pro;

import static jp.gartenia.android.video_editor_pro.AppStart.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import loader.AudioLoader;
import loader.VideoLoader;
import mediastore.MediaStoreProvider;
import model.AudioItem;
import model.VideoItem;

/** The rules of the shared pieces that the tools and lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedPiecesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // "media" is the MediaStore authority, so content resolver queries on MediaStore URIs go
        // to this provider during the test.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Test
    public void extensionAndTimeTexts() {
        // Only the last dot counts: a dot in a folder name or earlier in the file name is ignored,
        // and a name with no dot gives an empty string.
        assertEquals("mp3", MediaUtils.getFileExtension("/a/b.c/song.final.mp3"));
        assertEquals("", MediaUtils.getFileExtension("/a/noext"));
        // Durations are in seconds: 65 gives 01:05, an hour field appears once there are hours
        // (3661 = 1 h 1 min 1 s), and formatProgress shows the hour field even for 65.
        assertEquals("01:05", MediaUtils.formatDuration(app, 65));
        assertEquals("01:01:01", MediaUtils.formatDuration(app, 3661));
        assertEquals("00:01:05", MediaUtils.formatProgress(app, 65));
    }

    @Test
    public void loadersListOnlyTheToolFolderAndDeleteRemovesFileAndRow() {
        // One file goes into each of the cut, join temp and join folders and a tone goes into the
        // cut audio folder, so each loader is checked to return only the rows under the folder it
        // is given.
        File cut = TestMedia.clip(app, AppApplication.cutVideoDir + "/cut.mp4");
        TestMedia.clip(app, AppApplication.joinVideoTempDir + "/part.mp4");
        TestMedia.clip(app, AppApplication.joinVideoDir + "/joined.mp4");
        TestMedia.tone(app, AppApplication.cutAudioDir + "/tone.mp3");

        ArrayList<VideoItem> videos = VideoLoader.loadVideos(app, AppApplication.cutVideoDir);
        assertEquals(1, videos.size());
        assertEquals(cut.getPath(), videos.get(0).path);
        assertEquals("cut", videos.get(0).title);
        // The duration is in milliseconds and must be within 100 ms of the 3 s clip.
        assertEquals(3000, videos.get(0).duration, 100);
        // Only joined.mp4 is listed for the join folder; the part in the join temp folder is left
        // out.
        assertEquals(1, VideoLoader.loadVideos(app, AppApplication.joinVideoDir).size());
        ArrayList<AudioItem> songs = AudioLoader.loadAudios(app, AppApplication.cutAudioDir);
        assertEquals(1, songs.size());
        assertTrue(songs.get(0).id > 0);

        // deleteVideo must remove both the file on disk and its MediaStore row, since the next
        // load finds nothing.
        assertTrue(MediaUtils.deleteVideo(cut.getPath(), app));
        assertFalse(cut.exists());
        assertTrue(VideoLoader.loadVideos(app, AppApplication.cutVideoDir).isEmpty());
        // deleteAudios works from MediaStore ids, here the one id the audio loader returned.
        assertTrue(MediaUtils.deleteAudios(app, new long[]{songs.get(0).id}));
        assertTrue(AudioLoader.loadAudios(app, AppApplication.cutAudioDir).isEmpty());
    }

    @Test
    public void rangeBarKeepsItsBoundsAndReportsChangesAndFinalValues() {
        // The bar is given a parent and a 1000x60 layout so that touch x positions map onto its
        // width.
        CrystalRangeSeekbar bar = new CrystalRangeSeekbar(app);
        new FrameLayout(app).addView(bar);
        bar.layout(0, 0, 1000, 60);
        List<String> changes = new ArrayList<>();
        List<String> finals = new ArrayList<>();
        bar.setOnRangeSeekbarChangeListener((min, max) -> changes.add(min + "-" + max));
        bar.setOnRangeSeekbarFinalValueListener((min, max) -> finals.add(min + "-" + max));
        // apply() clamps the start values into 0..absoluteMaxValue, so -500 becomes 0 and 20000
        // becomes 10000, and the change listener is told once.
        bar.absoluteMaxValue = 10000;
        bar.minStartValue = -500;
        bar.maxStartValue = 20000;
        bar.apply();
        assertEquals(0L, bar.getSelectedMinValue());
        assertEquals(10000L, bar.getSelectedMaxValue());
        assertEquals("[0-10000]", changes.toString());

        // the min thumb, dragged past the max thumb, stops on it; letting go reports once
        bar.maxStartValue = 4000;
        bar.apply();
        // x 0 is the left edge where the min thumb starts; 900 of the 1000 px width lies well past
        // the max thumb at 4000.
        touch(bar, MotionEvent.ACTION_DOWN, 0, 30);
        touch(bar, MotionEvent.ACTION_MOVE, 900, 30);
        touch(bar, MotionEvent.ACTION_UP, 900, 30);
        assertEquals(4000L, bar.getSelectedMinValue());
        // Only the release reaches the final value listener, so it holds exactly one entry, with
        // both ends at 4000.
        assertEquals("[4000-4000]", finals.toString());
    }
}
