/*
 * Checks CollectionActivity, the creations browser, whose 37 tabs each list the files one tool
 * saved into its AppApplication folder. Each test writes media into those folders with TestMedia
 * and opens the browser from a home tile. It waits for a tab's page and rows through page() and
 * row(), then clicks a row or picks a popup menu item. The checks cover the started intent, the
 * file on disk and its MediaStore entry. setUp empties the folders first, and further tests cover
 * the image preview pager, the GIF player, PlayNowActivity and the hub icon grids.
 */
package jp.gartenia.android.video_editor_pro;

import static jp.gartenia.android.video_editor_pro.AppStart.menu;
import static jp.gartenia.android.video_editor_pro.AppStart.started;
import static jp.gartenia.android.video_editor_pro.AppStart.tap;
import static jp.gartenia.android.video_editor_pro.AppStart.text;
import static jp.gartenia.android.video_editor_pro.AppStart.waitFor;
import static jp.gartenia.android.video_editor_pro.TestMedia.mediaId;
import static jp.gartenia.android.video_editor_pro.TestMedia.mediaTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import jp.gartenia.android.video_editor_pro.Activity.*;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import mediastore.MediaStoreProvider;

/** My creations: the 37 tabs of CollectionActivity, their rows, and the players they open. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    private Application app;
    private Activity home;

    @Before
    public void setUp() {
        // AppApplication's folders keep the first test's storage root, so the files that earlier
        // tests saved there are deleted first.
        delete(new File(AppApplication.audioDir).getParentFile());
        home = AppStart.home();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Fills seven tabs with one file each and checks that every tab shows one row or its no-data
     * view, never both.
     */
    @Test
    public void eachTabListsItsToolsFolderElseShowsTheNoDataView() {
        TestMedia.tone(app, AppApplication.joinAudioDir + "/joined.mp3");
        TestMedia.tone(app, AppApplication.videoToAudioDir + "/extracted.m4a");
        TestMedia.clip(app, AppApplication.cutVideoDir + "/cut.mp4");
        TestMedia.clip(app, AppApplication.colorEffectDir + "/color.mp4");
        image(AppApplication.panoramaDir + "/pano.jpg");
        image(AppApplication.extractFrameDir + "/clip_frames/frame1.jpg");
        gif(AppApplication.createdGifDir + "/made.gif");
        // Tab indexes of the folders filled above, in ascending order: 0 join audio, 8 video to
        // audio, 12 panorama, 16 cut video, 22 extract frame, 24 created GIF, 36 color effect.
        int[] filled = {0, 8, 12, 16, 22, 24, 36};

        CollectionActivity collection = openCollection(R.id.ivSave);
        assertEquals(37, collection.tabLayout.getTabCount());
        assertEquals(app.getString(R.string.join_audio), tabTitle(collection, 0));
        assertEquals(app.getString(R.string.color_effect), tabTitle(collection, 36));
        // next walks filled in step with tab. When filled[next] equals tab, that tab expects one
        // row and next moves on. For example, at tab 8 next is 1 and filled[1] is 8, so next
        // becomes 2.
        for (int tab = 0, next = 0; tab < 37; tab++) {
            boolean expected = next < filled.length && filled[next] == tab;
            next += expected ? 1 : 0;
            View page = page(collection, tab);
            RecyclerView list = page.findViewById(R.id.join_audio_list);
            // A list with no adapter counts as zero rows, and the no-data view must be visible
            // exactly when no row is expected.
            assertEquals("tab " + tab, expected ? 1 : 0, list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());
            assertEquals("tab " + tab, !expected, page.findViewById(R.id.no_data_relative).getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Gives each audio and video tab one file, then on every such tab plays the row and deletes
     * it.
     */
    @Test
    public void everyAudioAndVideoTabPlaysAndDeletesItsRow() {
        String[] audio = {AppApplication.joinAudioDir, AppApplication.cutAudioDir, AppApplication.convertAudioDir,
                AppApplication.omitAudioDir, AppApplication.splitAudioDir, AppApplication.bitrateAudioDir,
                AppApplication.speedAudioDir, AppApplication.reverseAudioDir, AppApplication.videoToAudioDir,
                AppApplication.mixAudioDir, AppApplication.textToSpeechDir};
        String[] video = {AppApplication.slideShowDir, AppApplication.joinVideoDir, AppApplication.cutVideoDir,
                AppApplication.convertVideoDir, AppApplication.omitVideoDir, AppApplication.splitVideoDir,
                AppApplication.speedVideoDir, AppApplication.muteVideoDir, null, AppApplication.resizeVideoDir, null, null,
                AppApplication.combineVideoDir, AppApplication.rotateVideoDir, AppApplication.mirrorVideoDir,
                AppApplication.videoEffectDir, AppApplication.blackAndWhiteVideoDir, AppApplication.videoVolumeDir,
                AppApplication.reverseVideoDir, AppApplication.addMusicDir, AppApplication.cropVideoDir,
                AppApplication.replaceVideoDir, AppApplication.colorEffectDir};
        File[] files = new File[37];
        for (int tab = 0; tab < 37; tab++) {
            // Tabs 0 to 10 take audio[tab], and tabs 11 to 13 get no file. Tabs 14 to 36 take
            // video[tab - 14], whose null entries at 8, 10 and 11 skip tabs 22, 24 and 25. For
            // example, tab 16 takes video[2], the cut video folder.
            String dir = tab < 11 ? audio[tab] : tab >= 14 ? video[tab - 14] : null;
            if (dir != null) {
                files[tab] = tab < 11 ? TestMedia.tone(app, dir + "/tab" + tab + ".mp3") : TestMedia.clip(app, dir + "/tab" + tab + ".mp4");
            }
        }
        CollectionActivity collection = openCollection(R.id.ivSave);
        for (int tab = 0; tab < 37; tab++) {
            // Tabs with no file are skipped.
            if (files[tab] == null) {
                continue;
            }
            View page = page(collection, tab);
            row(page, 0).findViewById(R.id.cell_layout).performClick();
            Intent play = started();
            assertEquals("tab " + tab, PlayNowActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("tab " + tab, files[tab].getPath(), play.getStringExtra("play_path"));
            // menu() picks the delete item from the row's popup, and OK in the confirm dialog
            // carries it out.
            menu(row(page, 0), R.id.action_delete);
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
            assertFalse("tab " + tab, files[tab].exists());
            // A mediaId of -1 is what the test expects once the file's MediaStore row is gone.
            assertEquals("tab " + tab, -1, mediaId(app, files[tab]));
            assertEquals("tab " + tab, View.VISIBLE, page.findViewById(R.id.no_data_relative).getVisibility());
        }
    }

    /**
     * Covers the cut audio tab's actions on an MP3 and a FLAC: play, open elsewhere, rename, set
     * as ringtone and alarm, and delete.
     */
    @Test
    public void audioTabPlaysRenamesSetsAsAndDeletes() {
        File mp3 = TestMedia.tone(app, AppApplication.cutAudioDir + "/cut.mp3");
        File flac = TestMedia.tone(app, AppApplication.cutAudioDir + "/cut.flac");
        View page = page(openCollection(R.id.ivAudioEdit), 1);
        // The test does not fix the row order, so the MP3 row is found by its format label. The
        // FLAC row is the other one, 1 - mp3Row.
        int mp3Row = text(row(page, 0), R.id.formate_text).equals("mp3") ? 0 : 1;

        row(page, mp3Row).findViewById(R.id.cell_layout).performClick();
        Intent play = started();
        assertEquals(PlayNowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(mp3.getPath(), play.getStringExtra("play_path"));
        row(page, 1 - mp3Row).findViewById(R.id.cell_layout).performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/*", view.getType());
        assertEquals(app.getString(R.string.file_provider), view.getData().getAuthority());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        menu(row(page, mp3Row), R.id.rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        // The rename field starts with the name without its extension.
        assertEquals("cut", ((EditText) rename.findViewById(R.id.filename_edittext)).getText().toString());
        AppStart.saveAs("");
        assertEquals(View.VISIBLE, rename.findViewById(R.id.error_message_text).getVisibility());
        // A valid name must reach both the MediaStore title and the row's label.
        AppStart.saveAs("My tone");
        assertEquals("My tone", mediaTitle(app, mp3));
        assertEquals("My tone", text(row(page, mp3Row), R.id.song_name));

        // With the WRITE_SETTINGS app-op set to errored, choosing ringtone starts the
        // manage-write-settings screen.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        menu(row(page, mp3Row), R.id.set_as);
        ShadowDialog.getLatestDialog().findViewById(R.id.set_as_ringtone).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started().getAction());
        // Once the app-op is allowed, choosing alarm makes the default alarm Uri point at the
        // MP3's MediaStore id.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        menu(row(page, mp3Row), R.id.set_as);
        ShadowDialog.getLatestDialog().findViewById(R.id.set_as_alarmtone).performClick();
        Uri alarm = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM);
        assertEquals(mediaId(app, mp3), android.content.ContentUris.parseId(alarm));

        menu(row(page, mp3Row), R.id.action_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm message ends with the renamed title, not the file name.
        assertEquals(app.getString(R.string.delete_alert) + " My tone ?", text(confirm.findViewById(android.R.id.content), R.id.message_text));
        confirm.findViewById(R.id.ok_text).performClick();
        assertFalse(mp3.exists());
        assertEquals(-1, mediaId(app, mp3));
        RecyclerView list = page.findViewById(R.id.join_audio_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("flac", text(row(page, 0), R.id.formate_text));
    }

    /**
     * Checks the cut video tab's row contents, then play, open elsewhere, rename and delete on an
     * MP4 and an AVI.
     */
    @Test
    public void videoTabShowsTheRowPlaysRenamesAndDeletes() {
        File mp4 = TestMedia.clip(app, AppApplication.cutVideoDir + "/cut.mp4");
        File avi = TestMedia.clip(app, AppApplication.cutVideoDir + "/cut.avi");
        View page = page(openCollection(R.id.ivVideoEdit), 16);
        int mp4Row = text(row(page, 0), R.id.formate_text).equals("mp4") ? 0 : 1;
        View row = row(page, mp4Row);
        assertEquals("cut", text(row, R.id.song_name));
        assertEquals("00:03", text(row, R.id.duration_text));
        // Size is bytes / 1024 in DecimalFormat "#,##0.#". For example, 2560 bytes gives "2.5 KB"
        // and 1024 gives "1 KB".
        assertEquals(new java.text.DecimalFormat("#,##0.#").format(mp4.length() / 1024.0) + " KB", text(row, R.id.video_size));
        assertNotNull(((ImageView) row.findViewById(R.id.album_image)).getDrawable());

        row.findViewById(R.id.cell_layout).performClick();
        Intent play = started();
        assertEquals(PlayNowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(mp4.getPath(), play.getStringExtra("play_path"));
        row(page, 1 - mp4Row).findViewById(R.id.cell_layout).performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertTrue(view.getData().getPath().endsWith("/cut.avi"));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        menu(row(page, mp4Row), R.id.rename);
        AppStart.saveAs("");
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.error_message_text).getVisibility());
        AppStart.saveAs("Holiday");
        assertEquals("Holiday", mediaTitle(app, mp4));
        assertEquals("Holiday", text(row(page, mp4Row), R.id.song_name));

        menu(row(page, 1 - mp4Row), R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertFalse(avi.exists());
        assertEquals(-1, mediaId(app, avi));
        RecyclerView list = page.findViewById(R.id.join_audio_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // After the AVI is deleted, the only row left is the renamed MP4.
        assertEquals("Holiday", text(row(page, 0), R.id.song_name));
    }

    /**
     * Opens the panorama tab's second image in FramePreviewActivity, then shares and deletes from
     * its pager. The image effect tab must keep its own row.
     */
    @Test
    public void imageTabOpensThePreviewWhosePagerSharesAndDeletes() {
        image(AppApplication.panoramaDir + "/pano1.jpg");
        image(AppApplication.panoramaDir + "/pano2.jpg");
        image(AppApplication.imageEffectDir + "/effect.jpg");
        CollectionActivity collection = openCollection(R.id.ivImageEdit);
        View panorama = page(collection, 12);
        View effects = page(collection, 11);
        // Image rows open the preview from the row view itself rather than from a cell_layout.
        row(panorama, 1).performClick();
        Intent open = started();
        assertEquals(AppApplication.panoramaDir, open.getStringExtra("save_path"));
        assertEquals(1, open.getIntExtra("position", -1));
        FramePreviewActivity preview = (FramePreviewActivity) AppStart.start(open);
        // pagerAdapter is only set after the preview has loaded its paths.
        waitFor(() -> preview.pagerAdapter != null);
        assertEquals(2, preview.pager.getAdapter().getCount());
        assertEquals(1, preview.pager.getCurrentItem());
        assertEquals(app.getString(R.string.pano_swipe), text(preview.getWindow().getDecorView(), R.id.title));
        // The file on the current page is read from loadedPaths, so the test does not rely on
        // which file sorted to position 1.
        File shown = new File(preview.loadedPaths.get(1));

        tap(preview, R.id.share_layout, 0);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/" + shown.getName()));

        tap(preview, R.id.delete_layout, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertFalse(shown.exists());
        // The delete shrinks the pager, the panorama tab and nothing else: the image effect tab
        // still lists one row.
        assertEquals(1, preview.pager.getAdapter().getCount());
        assertEquals(1, ((RecyclerView) panorama.findViewById(R.id.join_audio_list)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) effects.findViewById(R.id.join_audio_list)).getAdapter().getItemCount());
    }

    /**
     * Covers extracted-frame folders, which open a folder view, and created GIFs, which play,
     * share and delete.
     */
    @Test
    public void extractFrameTabOpensTheFolderAndGifTabPlaysSharesAndDeletes() {
        image(AppApplication.extractFrameDir + "/clip_frames/frame1.jpg");
        // An empty frame folder beside the filled one.
        new File(AppApplication.extractFrameDir + "/empty_frames").mkdirs();
        File gif = new File(AppApplication.createdGifDir + "/made.gif");
        gif(gif.getPath());
        CollectionActivity collection = openCollection(R.id.ivVideoEdit);
        View frames = page(collection, 22);
        assertEquals(1, ((RecyclerView) frames.findViewById(R.id.join_audio_list)).getAdapter().getItemCount());
        // Loading the tab removes the frame folder that holds no images, so only clip_frames is
        // listed.
        assertFalse(new File(AppApplication.extractFrameDir + "/empty_frames").exists());
        row(frames, 0).findViewById(R.id.cell_layout).performClick();
        Intent open = started();
        assertEquals(ShowCreatedAllFrameActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(AppApplication.extractFrameDir + "/clip_frames", open.getStringExtra("save_path"));

        View gifs = page(collection, 24);
        row(gifs, 0).findViewById(R.id.cell_layout).performClick();
        Intent play = started();
        assertEquals(gif.getPath(), play.getStringExtra("play_path"));
        PlayGIFActivity player = (PlayGIFActivity) AppStart.start(play);
        assertEquals(app.getString(R.string.gif), text(player.getWindow().getDecorView(), R.id.title));
        // Waits until the image loader has put the decoded GIF in the view.
        waitFor(() -> player.gifView.getDrawable() instanceof GifDrawable);
        menu(row(gifs, 0), R.id.action_share);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", share.getType());
        menu(row(gifs, 0), R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertFalse(gif.exists());
        assertEquals(View.VISIBLE, gifs.findViewById(R.id.no_data_relative).getVisibility());
    }

    /**
     * Goes from the video hub's second tool to its picker, whose save-file menu item opens
     * NewCollectionActivity. Each entry there opens CollectionActivity with its show_type.
     */
    @Test
    public void saveFileMenuOpensNewCollectionWhoseEntriesOpenTheCollection() {
        // A clip in the Movies folder for the video picker to list.
        TestMedia.clip(app, TestMedia.dir(Environment.DIRECTORY_MOVIES) + "/clip.mp4");
        tap(home, R.id.ivVideoEdit, 0);
        Activity hub = AppStart.start(started());
        tap(hub, R.id.join_audio_list, 1);
        Activity picker = AppStart.start(started());
        shadowOf(picker).clickMenuItem(R.id.action_savefile);
        Activity saved = AppStart.start(started());
        assertEquals(NewCollectionActivity.class, saved.getClass());
        tap(saved, R.id.audio_collection, 0);
        Intent audio = started();
        assertEquals(CollectionActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("audio", audio.getStringExtra("show_type"));
        tap(saved, R.id.more_collection, 0);
        assertEquals("more", started().getStringExtra("show_type"));
        tap(saved, R.id.back_arrow, 0);
        assertTrue(saved.isFinishing());
    }

    /**
     * Plays a mirror tab file in PlayNowActivity and checks that back releases the player.
     */
    @Test
    public void playNowPlaysThePathAndReleasesThePlayerOnBack() {
        File mp4 = TestMedia.clip(app, AppApplication.mirrorVideoDir + "/mirror.mp4");
        View page = page(openCollection(R.id.ivVideoEdit), 28);
        row(page, 0).findViewById(R.id.cell_layout).performClick();
        PlayNowActivity player = (PlayNowActivity) AppStart.start(started());
        SimpleExoPlayer exo = player.player;
        assertEquals(Uri.fromFile(mp4).getPath(), exo.getCurrentMediaItem().localConfiguration.uri.getPath());
        assertTrue(exo.getPlayWhenReady());
        // A duration of 3000 ms is only known once the player reaches STATE_READY, so the wait
        // comes first.
        waitFor(() -> exo.getPlaybackState() == Player.STATE_READY);
        assertEquals(3000, exo.getDuration());
        tap(player, R.id.back_arrow, 0);
        // Back sets the activity's player field to null as it finishes.
        assertNull(player.player);
        assertTrue(player.isFinishing());
    }

    /**
     * A slide show file padded to 1.5 MiB must show its size in MB rather than KB.
     */
    @Test
    public void slideShowTabRowShowsItsSizeInTheRightUnitAndPlays() throws Exception {
        File show = new File(AppApplication.slideShowDir + "/show.mp4");
        // The clip is made in the cache folder and copied into slideShowDir, where it is padded
        // and indexed.
        File made = TestMedia.clip(app, app.getCacheDir() + "/show.mp4");
        java.nio.file.Files.copy(made.toPath(), show.toPath());
        try (RandomAccessFile file = new RandomAccessFile(show, "rw")) {
            // 1536 × 1024 bytes is 1.5 × 1024 × 1024, which the row shows as "1.5 MB".
            file.setLength(1536 * 1024);
        }
        // Indexed only after padding, so the index sees the final file.
        MediaStoreProvider.index(app, show);
        View page = page(openCollection(R.id.ivImageEdit), 14);
        assertEquals("1.5 MB", text(row(page, 0), R.id.video_size));
        row(page, 0).findViewById(R.id.cell_layout).performClick();
        assertEquals(show.getPath(), started().getStringExtra("play_path"));
    }

    /**
     * Each hub grid cell must show the drawable of its own tool, in grid order: 10 audio and 23
     * video cells.
     */
    @Test
    public void hubGridsShowEachToolsOwnIcon() {
        int[] audio = {R.drawable.v_join, R.drawable.v_cut, R.drawable.v_convert, R.drawable.v_omit, R.drawable.v_split,
                R.drawable.v_bitrate, R.drawable.v_speed, R.drawable.v_reverse, R.drawable.v_video_to_audio,
                R.drawable.v_audio_mixer};
        int[] video = {R.drawable.v_join, R.drawable.v_cut, R.drawable.v_convert, R.drawable.v_omit, R.drawable.v_split,
                R.drawable.v_speed, R.drawable.v_mute, R.drawable.v_extract_frame, R.drawable.v_resize, R.drawable.v_gif,
                R.drawable.v_video_thumb, R.drawable.v_collage_video, R.drawable.v_rotate, R.drawable.v_mirror,
                R.drawable.v_video_effect, R.drawable.v_black_white, R.drawable.v_volume, R.drawable.v_reverse,
                R.drawable.v_add_music, R.drawable.v_crop, R.drawable.v_replace_audio, R.drawable.v_color_effect,
                R.drawable.v_watermark};
        for (int[] hubIcons : new int[][]{audio, video}) {
            tap(home, hubIcons == audio ? R.id.ivAudioEdit : R.id.ivVideoEdit, 0);
            Activity hub = AppStart.start(started());
            RecyclerView grid = hub.findViewById(R.id.join_audio_list);
            // Raw sizes used as measure specs have mode UNSPECIFIED. The 100000 px tall layout
            // gives every cell a view holder for the loop below.
            grid.measure(1080, 100000);
            grid.layout(0, 0, 1080, 100000);
            for (int i = 0; i < hubIcons.length; i++) {
                ImageView icon = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_image);
                // The shadow records which resource id each drawable was made from.
                assertEquals("cell " + i, hubIcons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
    }

    /**
     * The title follows from_where for each of the four sources, and the JPEG still ends up
     * displayed.
     */
    @Test
    public void playGifTitlesAndShowsTheImageByWhereItCameFrom() {
        String path = AppApplication.stitchImageDir + "/stitched.jpg";
        image(path);
        String[] from = {"image_stitch", "video_thumbnail", "image_effect", "video"};
        int[] titles = {R.string.image_stitch, R.string.video_thumb, R.string.image_effect, R.string.gif};
        for (int i = 0; i < from.length; i++) {
            Intent intent = new Intent(app, PlayGIFActivity.class).putExtra("play_path", path).putExtra("from_where", from[i]);
            PlayGIFActivity gif = (PlayGIFActivity) AppStart.start(intent);
            assertEquals(from[i], app.getString(titles[i]), text(gif.getWindow().getDecorView(), R.id.title));
            // the image itself, or Glide's cross-fade from the placeholder to it
            waitFor(() -> gif.gifView.getDrawable() instanceof BitmapDrawable || gif.gifView.getDrawable() instanceof GlideDrawable
                    || gif.gifView.getDrawable() instanceof TransitionDrawable);
        }
    }

    /** Opens CollectionActivity from the home screen's save tile or a hub's "my files" button. */
    private CollectionActivity openCollection(int homeTile) {
        tap(home, homeTile, 0);
        Activity screen = AppStart.start(started());
        // Home's save tile lands on CollectionActivity directly, while the edit tiles land on a
        // hub whose save_file button opens it. The instanceof check tells the two routes apart.
        if (!(screen instanceof CollectionActivity)) {
            tap(screen, R.id.save_file, 0);
            screen = AppStart.start(started());
        }
        return (CollectionActivity) screen;
    }

    /** The tab's page once its list has loaded. */
    static View page(CollectionActivity collection, int tab) {
        // The pager adapter's fragment for that tab supplies the page view.
        View page = collection.pagerAdapter.getItem(tab).getView();
        RecyclerView list = page.findViewById(R.id.join_audio_list);
        View empty = page.findViewById(R.id.no_data_relative);
        // A set adapter or a visible no-data view means the tab has finished loading; an empty tab
        // never gets an adapter.
        waitFor(() -> list.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
        return page;
    }

    /** The row view at that position of the page's list. */
    static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.join_audio_list);
        // Waits until the list holds that position, then lays it out to get the row view.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return AppStart.row(list, position);
    }

    private static String tabTitle(CollectionActivity collection, int tab) {
        // Tabs carry custom TextViews, so the title is read from the custom view rather than from
        // the tab's text.
        return ((TextView) collection.tabLayout.getTabAt(tab).getCustomView()).getText().toString();
    }

    private void image(String path) {
        // One 64 × 48 red frame, encoded by the path's extension.
        TestMedia.make(app, path, "-f", "lavfi", "-i", "color=red:size=64x48", "-frames:v", "1");
    }

    private void gif(String path) {
        // A 1 s test pattern at 5 fps, so five frames at 64 × 48.
        TestMedia.make(app, path, "-f", "lavfi", "-i", "testsrc=duration=1:size=64x48:rate=5");
    }

    /** Deletes the files under the folder, keeping the folders. */
    private static void delete(File folder) {
        // listFiles returns null for a missing folder, and the null check then skips the loop.
        File[] children = folder.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            // Folders are recursed into rather than removed, so the paths in AppApplication still
            // point at existing folders.
            if (children[i].isDirectory()) {
                delete(children[i]);
            } else {
                children[i].delete();
            }
        }
    }
}
