/*
 * Drives the home screen and its three hubs under Robolectric, tapping each tile and checking
 * which activity the tap starts. setUp builds the home activity and writes one clip into Movies
 * and one tone into Music, so tools reached through the video or song list have an item to pick.
 * hubOpens walks a hub's grid by adapter position. When a tile lands on one of those lists, it
 * taps row 0 to reach the tool, so each expected array is in grid order.
 */
package jp.gartenia.android.video_editor_pro;

import static jp.gartenia.android.video_editor_pro.AppStart.started;
import static jp.gartenia.android.video_editor_pro.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.gartenia.android.video_editor_pro.Activity.*;

/** The home screen and the three hubs: each tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Activity home;

    @Before
    public void setUp() {
        home = AppStart.home();
        Application app = RuntimeEnvironment.getApplication();
        // Without this clip and the tone below, the lists would be empty and hubOpens would have
        // no row 0 to tap.
        TestMedia.clip(app, TestMedia.dir(Environment.DIRECTORY_MOVIES) + "/clip.mp4");
        TestMedia.tone(app, TestMedia.dir(Environment.DIRECTORY_MUSIC) + "/tone.mp3");
    }

    @Test
    public void splashOpensHomeWhoseTilesOpenHubsSettingsAndCollection() {
        assertEquals(StartActivity.class, home.getClass());
        opens(home, R.id.ivAudioEdit, AudioActivity.class);
        opens(home, R.id.ivVideoEdit, VideoActivity.class);
        opens(home, R.id.ivImageEdit, ImageActivity.class);
        opens(home, R.id.imageViewSettings, SettingActivity.class);
        // The save tile opens the collection with show_type "more"; opens returns the intent so
        // that extra can be read.
        assertEquals("more", opens(home, R.id.ivSave, CollectionActivity.class).getStringExtra("show_type"));
    }

    @Test
    public void audioHubTilesOpenTheirTools() {
        Class<?>[] tools = {JoinPreviewActivity.class, CutAudioActivity.class, ConvertAudioActivity.class,
                OmitAudioActivity.class, SplitAudioActivity.class, AudioBitrateActivity.class,
                AudioSpeedActivity.class, ReverseAudioActivity.class, VideoToAudioActivity.class,
                MixAudioActivity.class};
        hubOpens(R.id.ivAudioEdit, tools);
    }

    @Test
    public void videoHubTilesOpenTheirTools() {
        // Positions must match the video hub's grid order; several tiles share a screen, so
        // ReverseVideoActivity and AddMusicActivity repeat.
        Class<?>[] tools = {VideoJoinPreviewActivity.class, CutVideoActivity.class, ConvertVideoActivity.class,
                OmitVideoActivity.class, SplitVideoActivity.class, VideoSpeedActivity.class, MuteVideoAvtivity.class,
                ExtractFrameActivity.class, ResizeVideoActivity.class, CreateGifActivity.class,
                ReverseVideoActivity.class, CombineVideoModeSelectionActivity.class, RotateVideoActivity.class,
                ReverseVideoActivity.class, VideoEffectPreviewActivity.class, ReverseVideoActivity.class,
                VideoVolumeActivity.class, ReverseVideoActivity.class, AddMusicActivity.class,
                CropPreviewActivity.class, AddMusicActivity.class, VideoColorEffectActivity.class,
                ShowWatermarkPreviewActivity.class};
        hubOpens(R.id.ivVideoEdit, tools);
    }

    @Test
    public void imageHubTilesOpenTheirTools() {
        hubOpens(R.id.ivImageEdit, new Class<?>[]{SelectImageActivity.class, SelectImageActivity.class,
                SlideShowPreviewActivity.class, SlideShowPreviewActivity.class});
    }

    /** Each tile of the hub opens its tool, through the song or video list with the picked item. */
    private void hubOpens(int hubTile, Class<?>[] tools) {
        tap(home, hubTile, 0);
        Activity hub = AppStart.start(started());
        for (int i = 0; i < tools.length; i++) {
            tap(hub, R.id.join_audio_list, i);
            Intent intent = started();
            Activity screen = AppStart.start(intent);
            String extra = null;
            // A list screen is only a step: the tool is what its first row opens, and extra
            // records the key ("song" or "video") under which that final intent must carry the
            // picked item.
            if (screen instanceof AllSongListActivity || screen instanceof AllVideoListActivity) {
                extra = screen instanceof AllSongListActivity ? "song" : "video";
                tap(screen, R.id.song_recycler, 0);
                intent = started();
                screen = AppStart.start(intent);
            }
            // Each message names the tile index, so a failure points at the grid position that
            // went wrong.
            assertEquals("tile " + i, tools[i].getName(), intent.getComponent().getClassName());
            // A tool that finished itself while being created would fail here.
            assertFalse("tile " + i, screen.isFinishing());
            if (extra != null) {
                assertNotNull("tile " + i, intent.getExtras().get(extra));
            }
        }
    }

    /**
     * Taps one view, checks the started component, then builds that screen so its creation runs,
     * and returns the intent for extra checks.
     */
    private static Intent opens(Activity activity, int id, Class<?> screen) {
        tap(activity, id, 0);
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        AppStart.start(intent);
        return intent;
    }
}
