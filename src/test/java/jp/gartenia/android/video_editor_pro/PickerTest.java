/*
 * Exercises the video and song pickers as opened from hub tiles, on media written into Movies and
 * Music by TestMedia. open reaches a picker through hubTool and waits until its list has an
 * adapter or its empty-state layout shows. Tests drive search through the picker's searchView, row
 * menus through AppStart.menu and name dialogs through AppStart.saveAs, then check both the list
 * and MediaStore via mediaTitle and mediaId. Results from the refresh screen and the file chooser
 * are fed back with receiveResult. A row tap either starts the tool chosen by the picker's key or,
 * when the picker was opened for a result, finishes with the item.
 */
package jp.gartenia.android.video_editor_pro;

import static jp.gartenia.android.video_editor_pro.AppStart.hubTool;
import static jp.gartenia.android.video_editor_pro.AppStart.menu;
import static jp.gartenia.android.video_editor_pro.AppStart.row;
import static jp.gartenia.android.video_editor_pro.AppStart.started;
import static jp.gartenia.android.video_editor_pro.AppStart.tap;
import static jp.gartenia.android.video_editor_pro.AppStart.text;
import static jp.gartenia.android.video_editor_pro.AppStart.toast;
import static jp.gartenia.android.video_editor_pro.AppStart.waitFor;
import static jp.gartenia.android.video_editor_pro.TestMedia.mediaId;
import static jp.gartenia.android.video_editor_pro.TestMedia.mediaTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.*;
import model.AudioItem;
import model.VideoItem;

/** The video and song pickers (AllVideoListActivity, AllSongListActivity). */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    private Application app;
    private Activity home;
    private String movies;
    private String music;

    @Before
    public void setUp() {
        home = AppStart.home();
        app = RuntimeEnvironment.getApplication();
        movies = TestMedia.dir(Environment.DIRECTORY_MOVIES);
        music = TestMedia.dir(Environment.DIRECTORY_MUSIC);
    }

    @Test
    public void videoPickerListsNewestFirstAndRoutesATapByItsKey() {
        File old = TestMedia.clip(app, movies + "/old.mp4");
        // Back-dating old.mp4 by an hour (3,600,000 ms) puts new.flv first in the newest-first
        // order.
        old.setLastModified(old.lastModified() - 3600000);
        File flv = TestMedia.clip(app, movies + "/new.flv");
        // Video hub tile 1 opens the list whose row taps start CutVideoActivity with the clip
        // under "video".
        AllVideoListActivity picker = (AllVideoListActivity) open(R.id.ivVideoEdit, 1);
        RecyclerView list = picker.findViewById(R.id.song_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("new", title(list, 0));
        assertEquals("old", title(list, 1));
        tap(picker, R.id.song_recycler, 0);
        Intent cut = started();
        assertEquals(CutVideoActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(flv.getPath(), cut.<VideoItem>getParcelableExtra("video").path);

        // From tile 17 the flv row is refused with effect_error and starts nothing, while the mp4
        // row goes on with from_where reverse_video.
        AllVideoListActivity reverse = (AllVideoListActivity) open(R.id.ivVideoEdit, 17);
        tap(reverse, R.id.song_recycler, 0);
        assertNull(started());
        assertEquals(app.getString(R.string.effect_error), toast());
        tap(reverse, R.id.song_recycler, 1);
        assertEquals("reverse_video", started().getStringExtra("from_where"));

        tap(home, R.id.ivVideoEdit, 0);
        Activity hub = AppStart.start(started());
        tap(hub, R.id.join_audio_list, 0);
        Activity join = AppStart.start(started());
        tap(join, R.id.add_audio, 0);
        // The join screen asks the picker for a result rather than starting it plainly, so the
        // picker finishes and returns the tapped clip.
        Activity forJoin = AppStart.start(shadowOf(join).getNextStartedActivityForResult().intent);
        tap(forJoin, R.id.song_recycler, 1);
        assertTrue(forJoin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forJoin).getResultCode());
        assertEquals(old.getPath(), shadowOf(forJoin).getResultIntent().<VideoItem>getParcelableExtra("video").path);
    }

    @Test
    public void videoPickerSearchRefreshFolderRenameAndDelete() {
        File trip = TestMedia.clip(app, movies + "/Summer Trip.mp4");
        File beach = TestMedia.clip(app, movies + "/beach.mp4");
        AllVideoListActivity picker = (AllVideoListActivity) open(R.id.ivVideoEdit, 2);
        RecyclerView list = picker.findViewById(R.id.song_recycler);
        // Search trims spaces and ignores case: "  TRIP " matches only "Summer Trip", and a blank
        // query shows every clip again.
        picker.searchView.setQuery("  TRIP ", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Summer Trip", title(list, 0));
        picker.searchView.setQuery(" ", false);
        assertEquals(2, list.getAdapter().getItemCount());

        shadowOf(picker).clickMenuItem(R.id.refresh);
        ShadowActivity.IntentForResult refresh = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(RefreshActivity.class.getName(), refresh.intent.getComponent().getClassName());
        // The clip is written after the refresh screen is asked for; the OK result alone reloads
        // the list to three.
        File added = TestMedia.clip(app, movies + "/added.mkv");
        shadowOf(picker).receiveResult(refresh.intent, Activity.RESULT_OK, new Intent());
        assertEquals(3, list.getAdapter().getItemCount());

        shadowOf(picker).clickMenuItem(R.id.folder);
        ShadowActivity.IntentForResult folder = shadowOf(picker).getNextStartedActivityForResult();
        pick(picker, folder.intent, beach);
        Intent convert = started();
        assertEquals(ConvertVideoActivity.class.getName(), convert.getComponent().getClassName());
        assertEquals(beach.getPath(), convert.<VideoItem>getParcelableExtra("video").path);

        // The "added" row is found by title, since its place among the three depends on file
        // times.
        int row = title(list, 0).equals("added") ? 0 : title(list, 1).equals("added") ? 1 : 2;
        menu(row(list, row), R.id.rename);
        // An empty name leaves the rename dialog open with its error text showing; "Renamed" then
        // updates both the row and the MediaStore title.
        AppStart.saveAs("");
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.error_message_text).getVisibility());
        AppStart.saveAs("Renamed");
        assertEquals("Renamed", title(list, row));
        assertEquals("Renamed", mediaTitle(app, added));
        menu(row(list, row), R.id.action_delete);
        // Confirming the delete dialog removes the file and its row, leaving two.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertFalse(added.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        // a rename and a delete while searching reach the full list too
        picker.searchView.setQuery("beach", false);
        menu(row(list, 0), R.id.rename);
        AppStart.saveAs("Sea");
        picker.searchView.setQuery("trip", false);
        menu(row(list, 0), R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertFalse(trip.exists());
        // The trip clip was the only match, so the filtered list is empty. Clearing the query
        // shows the one clip left, named Sea by the rename done during the beach search.
        assertEquals(0, list.getAdapter().getItemCount());
        picker.searchView.setQuery("", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sea", title(list, 0));
    }

    @Test
    public void songPickerListsNewestFirstSearchesAndRoutesByItsKey() {
        // old.mp3 is given artist and album tags so that search can be checked against them.
        File old = TestMedia.make(app, music + "/old.mp3", "-f", "lavfi", "-i", "sine=duration=2",
                "-metadata", "artist=The Band", "-metadata", "album=Live Set");
        old.setLastModified(old.lastModified() - 3600000);
        File wav = TestMedia.tone(app, music + "/new.wav");
        AllSongListActivity picker = (AllSongListActivity) open(R.id.ivAudioEdit, 5);
        RecyclerView list = picker.findViewById(R.id.song_recycler);
        assertEquals("new", title(list, 0));
        assertEquals("old", title(list, 1));
        // Each query matches "old" by title, artist or album, ignoring case.
        for (String query : new String[]{"OLD", "band", "live"}) {
            picker.searchView.setQuery(query, false);
            assertEquals(query, 1, list.getAdapter().getItemCount());
            assertEquals(query, "old", title(list, 0));
        }
        picker.searchView.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());

        // From audio tile 5 the wav row is refused with bitrate_error, while the mp3 row opens
        // AudioBitrateActivity with the song under "song".
        tap(picker, R.id.song_recycler, 0);
        assertNull(started());
        assertEquals(app.getString(R.string.bitrate_error), toast());
        tap(picker, R.id.song_recycler, 1);
        Intent bitrate = started();
        assertEquals(AudioBitrateActivity.class.getName(), bitrate.getComponent().getClassName());
        assertEquals(old.getPath(), bitrate.<AudioItem>getParcelableExtra("song").path);

        tap(home, R.id.ivAudioEdit, 0);
        Activity hub = AppStart.start(started());
        tap(hub, R.id.join_audio_list, 0);
        Activity join = AppStart.start(started());
        tap(join, R.id.add_audio, 0);
        Activity forJoin = AppStart.start(shadowOf(join).getNextStartedActivityForResult().intent);
        tap(forJoin, R.id.song_recycler, 0);
        assertTrue(forJoin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forJoin).getResultCode());
        assertEquals(wav.getPath(), shadowOf(forJoin).getResultIntent().<AudioItem>getParcelableExtra("song").path);
    }

    @Test
    public void pickersShowTheListOnARefreshAfterAnEmptyFirstLoad() {
        // The video list opens with no clips, so it starts on its empty state; the clip is made
        // afterwards, and refresh must bring the list into view.
        AllVideoListActivity videos = (AllVideoListActivity) open(R.id.ivVideoEdit, 2);
        TestMedia.clip(app, movies + "/first.mp4");
        refresh(videos);
        RecyclerView videoList = videos.findViewById(R.id.song_recycler);
        assertEquals(View.VISIBLE, videoList.getVisibility());
        assertEquals("first", title(videoList, 0));

        AllSongListActivity songs = (AllSongListActivity) open(R.id.ivAudioEdit, 1);
        TestMedia.tone(app, music + "/first.mp3");
        refresh(songs);
        RecyclerView songList = songs.findViewById(R.id.song_recycler);
        assertEquals(View.VISIBLE, songList.getVisibility());
        assertEquals("first", title(songList, 0));
    }

    @Test
    public void songPickerFolderPickRefreshAndRowMenu() {
        File first = TestMedia.tone(app, music + "/first.mp3");
        AllSongListActivity picker = (AllSongListActivity) open(R.id.ivAudioEdit, 1);
        RecyclerView list = picker.findViewById(R.id.song_recycler);
        shadowOf(picker).clickMenuItem(R.id.refresh);
        ShadowActivity.IntentForResult refresh = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(RefreshActivity.class.getName(), refresh.intent.getComponent().getClassName());
        File second = TestMedia.tone(app, music + "/second.m4a");
        shadowOf(picker).receiveResult(refresh.intent, Activity.RESULT_OK, new Intent());
        assertEquals(2, list.getAdapter().getItemCount());

        shadowOf(picker).clickMenuItem(R.id.folder);
        pick(picker, shadowOf(picker).getNextStartedActivityForResult().intent, second);
        Intent cut = started();
        assertEquals(CutAudioActivity.class.getName(), cut.getComponent().getClassName());
        AudioItem song = cut.getParcelableExtra("song");
        assertEquals(second.getPath(), song.path);
        // size holds the file length as a decimal string, and dateAdded is set above zero.
        assertEquals(String.valueOf(second.length()), song.size);
        assertTrue(song.dateAdded > 0);

        int row = title(list, 0).equals("first") ? 0 : 1;
        menu(row(list, row), R.id.rename);
        AppStart.saveAs("");
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.error_message_text).getVisibility());
        AppStart.saveAs("Morning");
        assertEquals("Morning", title(list, row));
        assertEquals("Morning", mediaTitle(app, first));

        // With the WRITE_SETTINGS app op errored, picking notification tone sends the user to the
        // system screen to grant it for this package, instead of setting the tone.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        menu(row(list, row), R.id.set_as);
        ShadowDialog.getLatestDialog().findViewById(R.id.set_as_notificationtone).performClick();
        Intent grant = started();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:" + app.getPackageName(), grant.getDataString());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        menu(row(list, row), R.id.set_as);
        ShadowDialog.getLatestDialog().findViewById(R.id.set_as_notificationtone).performClick();
        // Once the op is allowed, the default notification tone URI ends with first.mp3's
        // MediaStore id.
        Uri tone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION);
        assertTrue(tone.getPath().endsWith("/" + mediaId(app, first)));

        menu(row(list, row), R.id.action_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm text is delete_alert, a space, the current title and " ?".
        assertEquals(app.getString(R.string.delete_alert) + " Morning ?", text(confirm.getWindow().getDecorView(), R.id.message_text));
        confirm.findViewById(R.id.ok_text).performClick();
        assertFalse(first.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("second", title(list, 0));
    }

    @Test
    public void deniedStorageShowsTheAlertWhoseDismissOpensTheAppsSettings() {
        // alerts[i] pairs with hubs[i]: the video list shows stirage_permission_alert and the song
        // list shows permission_alert.
        int[] alerts = {R.string.stirage_permission_alert, R.string.permission_alert};
        int[] hubs = {R.id.ivVideoEdit, R.id.ivAudioEdit};
        for (int i = 0; i < 2; i++) {
            tap(home, hubs[i], 0);
            Activity hub = AppStart.start(started());
            tap(hub, R.id.join_audio_list, 1);
            // the user takes storage access back in the system settings before the list opens
            shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            Activity picker = AppStart.start(started());
            assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
            // The denial is handed to the list's permission callback by hand, with the permission
            // it asked for.
            picker.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            Dialog alert = ShadowDialog.getLatestDialog();
            assertEquals(app.getString(alerts[i]), text(alert.getWindow().getDecorView(), R.id.message_text));
            alert.findViewById(R.id.ok_text).performClick();
            // The settings intent is read only after the main looper runs what the OK tap queued.
            shadowOf(Looper.getMainLooper()).idle();
            Intent settings = started();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + app.getPackageName(), settings.getDataString());
            // Access is granted again so that the next hub in the loop starts with read
            // permission.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /** From the home screen: the hub of that tile, its tool at position, and the list it opens. */
    private Activity open(int hubTile, int position) {
        Activity picker = hubTool(home, hubTile, position);
        RecyclerView list = picker.findViewById(R.id.song_recycler);
        // Either an adapter or the visible empty-state layout means the first load has finished.
        waitFor(() -> list.getAdapter() != null || picker.findViewById(R.id.no_data_relative).getVisibility() == View.VISIBLE);
        return picker;
    }

    /** Taps the list's refresh and hands RefreshActivity's OK back. */
    private static void refresh(Activity list) {
        shadowOf(list).clickMenuItem(R.id.refresh);
        // The refresh screen itself is never built; the OK result alone makes the list reload.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
    }

    /** The title shown in the row at that position. */
    private static String title(RecyclerView list, int position) {
        return text(row(list, position), R.id.song_name);
    }

    /** Runs the file picker the list opened, taps the file there and hands its answer back. */
    private static void pick(Activity list, Intent request, File file) {
        Activity chooser = AppStart.start(request);
        // The chooser's file list is found by layout position: the second child of the first child
        // of its content view.
        ListView files = (ListView) ((ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < files.getCount(); i++) {
            // Only an item whose text ends with "/" and the file's name is clicked.
            if (files.getItemAtPosition(i).toString().endsWith("/" + file.getName())) {
                shadowOf(files).performItemClick(i);
            }
        }
        // A click on a file must finish the chooser with a result, which is then fed back into the
        // list.
        assertTrue(chooser.isFinishing());
        shadowOf(list).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }
}
