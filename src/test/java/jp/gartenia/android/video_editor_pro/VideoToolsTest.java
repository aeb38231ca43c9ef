/*
 * Robolectric tests that drive each video and audio tool from the home screen through to its
 * finished output, then check that output with ffmpeg through TestMedia. Each test first calls
 * tool(), which opens a hub tile, picks the clip in the video list and starts the tool screen. The
 * test then taps through the tool's checks and toasts, and run() or runNew() confirms the save
 * dialog and waits on the progress screen until its success or failure layout shows. The fields
 * app, home and clip are shared by every helper, and a test that swaps clip changes which row
 * tool() picks.
 */
package jp.gartenia.android.video_editor_pro;

import static jp.gartenia.android.video_editor_pro.AppStart.hubTool;
import static jp.gartenia.android.video_editor_pro.AppStart.row;
import static jp.gartenia.android.video_editor_pro.AppStart.saveAs;
import static jp.gartenia.android.video_editor_pro.AppStart.seek;
import static jp.gartenia.android.video_editor_pro.AppStart.started;
import static jp.gartenia.android.video_editor_pro.AppStart.tap;
import static jp.gartenia.android.video_editor_pro.AppStart.text;
import static jp.gartenia.android.video_editor_pro.AppStart.toast;
import static jp.gartenia.android.video_editor_pro.AppStart.touch;
import static jp.gartenia.android.video_editor_pro.TestMedia.duration;
import static jp.gartenia.android.video_editor_pro.TestMedia.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.*;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;

/** The video hub's tools, each run from the home screen to its output on a 3 s clip made by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    /**
     * Used only to resolve the expected toast and alert strings.
     */
    private Application app;
    /**
     * The home screen made fresh in setUp; every tool() call starts from it.
     */
    private Activity home;
    /**
     * The source video that tool() looks for by path in the list; some tests point it at another
     * file and put it back.
     */
    private File clip;

    @Before
    public void setUp() {
        // A new home screen and a new 3 s clip under the Movies directory for each test, so
        // earlier outputs can't become the source.
        home = AppStart.home();
        app = RuntimeEnvironment.getApplication();
        clip = TestMedia.clip(app, TestMedia.dir(Environment.DIRECTORY_MOVIES) + "/clip.mp4");
    }

    @Test
    public void cutKeepsTheShownRangeAndItsCardPlaysSharesAndGoesHome() {
        CutVideoActivity cut = (CutVideoActivity) tool(1);
        // With the range still at its full length, cutting is refused with a toast.
        tap(cut, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.select_range_error), toast());
        tap(cut, R.id.plus_image_start_point, 0);
        // The plus button moves the start thumb by 1000, one second on this 3 s clip.
        assertEquals(1000L, cut.rangeSeekbar.getSelectedMinValue());
        tap(cut, R.id.cut_now_layout, 0);
        // An empty name keeps the dialog open with its error shown and starts nothing.
        saveAs("");
        TextView error = ShadowDialog.getLatestDialog().findViewById(R.id.error_message_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(null, started());
        // Saving again under a name starts the progress screen that run() waits on.
        ShowVideoProgressActivity result = run("cut");
        assertEquals(new File(AppApplication.cutVideoDir, "cut.mp4").getPath(), result.outputFilePath);
        // Keeping 1 s to 3 s of the 3 s clip leaves about 2 s.
        assertEquals(2.0, duration(new File(result.outputFilePath)), 0.3);

        tap(result, R.id.play_layout, 0);
        Intent play = started();
        assertEquals(PlayNowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(result.outputFilePath, play.getStringExtra("play_path"));
        tap(result, R.id.share_layout, 0);
        // The started intent is a chooser, so the share intent itself sits in its EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        // Closing the card goes back to StartActivity and finishes the result screen.
        tap(result, R.id.clear_button2, 0);
        assertEquals(StartActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void convertWritesEachOtherContainer() {
        ConvertVideoActivity convert = (ConvertVideoActivity) tool(2);
        // Row 0 can't be picked for this clip, and converting with no format picked is refused.
        assertFalse(radio(convert, R.id.formate_type_recyceler, 0).isEnabled());
        tap(convert, R.id.convert_now_layout, 0);
        assertEquals(app.getString(R.string.select_formate_error), toast());
        // Rows 1 to 4 of the list, in order; the assertion below checks only the start of
        // format_name, which for matroska and mov also lists other names.
        String[] formats = {"avi", "flv", "matroska", "mov"};
        for (int i = 0; i < formats.length; i++) {
            radio(convert, R.id.formate_type_recyceler, i + 1).performClick();
            tap(convert, R.id.convert_now_layout, 0);
            ShowVideoProgressActivity result = run("converted");
            assertTrue(probe(new File(result.outputFilePath), "format=format_name").startsWith(formats[i]));
            assertEquals(3.0, duration(new File(result.outputFilePath)), 0.2);
            if (i == 0) {
                // ffmpeg's time against the clip's length; a time past the end is not shown
                Config.c.apply(new Statistics(1500));
                // 3200 lies past the 3 s end, so the text still shows the 1500 update.
                Config.c.apply(new Statistics(3200));
                // The percent is 1500 × 100 divided by the clip's duration, about half for this
                // clip.
                assertEquals(150000 / convert.video.duration + "%", result.progressCountText.getText().toString());
                // The elapsed 1.5 s shows as 00:00:01 next to the 3 s total formatted by
                // MediaUtils.
                assertEquals("00:00:01/" + MediaUtils.formatProgress(result, 3), result.timeText.getText().toString());
            }
            tap(result, R.id.play_layout, 0);
            Intent play = started();
            // avi and flv are handed to an outside viewer, while matroska and mov open in
            // PlayNowActivity.
            if (i < 2) {
                assertEquals(Intent.ACTION_VIEW, play.getAction());
                assertEquals("video/*", play.getType());
                // The mask checks that the read grant is set whatever other flags are there.
                assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                assertEquals(PlayNowActivity.class.getName(), play.getComponent().getClassName());
            }
        }
    }

    @Test
    public void omitDropsTheRangeAndChecksItsEnds() {
        OmitVideoActivity omit = (OmitVideoActivity) tool(3);
        // With nothing moved, omitting is refused first for the start.
        tap(omit, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.select_range_error_start), toast());
        // The press lands at value 0, so it grabs the start thumb and moves it to 1 s; the end is
        // then refused.
        drag(omit.rangeSeekbar, 0, 1000);
        tap(omit, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.select_range_error_end), toast());
        // Pressing at 3000 grabs the end thumb and moves it to 2 s, so 1 s to 2 s is dropped and
        // about 2 s is left.
        drag(omit.rangeSeekbar, 3000, 2000);
        tap(omit, R.id.cut_now_layout, 0);
        ShowVideoProgressActivity result = run("omit");
        assertEquals(2.0, duration(new File(result.outputFilePath)), 0.2);
    }

    @Test
    public void splitMakesTwoClipsAndRefusesTheEnds() {
        SplitVideoActivity split = (SplitVideoActivity) tool(4);
        tap(split, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.split_error), toast());
        // A split point at the very end is refused too.
        seek(split.rangeSeekBar, split.videoInfo.duration);
        tap(split, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.split_error_end), toast());
        // Refresh puts the point back at the start, and plus moves it to 1 s, giving parts of 1 s
        // and 2 s.
        tap(split, R.id.refresh_image_start_point, 0);
        tap(split, R.id.plus_image_start_point, 0);
        tap(split, R.id.cut_now_layout, 0);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.filename_edittext2)).setText("second");
        saveAs("first");
        ShowSplitProgressActivity result = (ShowSplitProgressActivity) AppStart.start(started());
        // Only success is awaited here, so a failed split would end the test by timeout rather
        // than an assertion.
        AppStart.waitFor(() -> result.songLayout.getVisibility() == View.VISIBLE);
        assertEquals(1.0, duration(new File(result.outputPath1)), 0.3);
        assertEquals(2.0, duration(new File(result.outputPath2)), 0.3);
    }

    @Test
    public void speedPlaysTheRangeFaster() {
        VideoSpeedActivity speed = (VideoSpeedActivity) tool(5);
        // With the speed untouched the tool refuses.
        tap(speed, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.speed_alert), toast());
        // At 150 the bar shows 2.0; the range from 1 s to 3 s, played at double speed, lasts about
        // 1 s.
        seek(speed.speedSeekBar, 150);
        assertEquals("2.0", speed.speedText.getText().toString());
        drag(speed.rangeSeekbar, 0, 1000);
        tap(speed, R.id.cut_now_layout, 0);
        ShowVideoProgressActivity result = run("fast");
        assertEquals(1.0, duration(new File(result.outputFilePath)), 0.2);
    }

    @Test
    public void muteSilencesTheRange() {
        MuteVideoAvtivity mute = (MuteVideoAvtivity) tool(6);
        // The start thumb goes to 1 s and the end thumb to 2 s, so only the middle second is
        // muted.
        drag(mute.rangeSeekbar, 0, 1000);
        drag(mute.rangeSeekbar, 3000, 2000);
        tap(mute, R.id.cut_now_layout, 0);
        ShowVideoProgressActivity result = run("muted");
        // Sound from 1.1 s to 1.9 s is below −80 dB, and −inf counts as −1000; sound from 0.1 s to
        // 0.9 s stays above −30 dB, and the length stays 3 s.
        assertTrue(volume(result.outputFilePath, "max", 1.1, 0.8) < -80);
        assertTrue(volume(result.outputFilePath, "max", 0.1, 0.8) > -30);
        assertEquals(3.0, duration(new File(result.outputFilePath)), 0.2);
    }

    @Test
    public void resizeKeepsTheAspectAndChecksTheSize() {
        // Gives the metadata retriever a 320 × 240 frame for this clip, and the tool bases its
        // size on that frame.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1,
                Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        ResizeVideoActivity resize = (ResizeVideoActivity) tool(8);
        // Leaving the size as it is gets refused, and so does a width of 0.
        tap(resize, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.same_width_height_error), toast());
        seek(resize.widthSeekBar, 0);
        tap(resize, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.width_height_error), toast());
        // At 80 the width reads 160 and the height 120, the 4:3 shape of 320 × 240.
        seek(resize.widthSeekBar, 80);
        assertEquals("160", resize.widthText.getText().toString());
        assertEquals("120", resize.heightText.getText().toString());
        tap(resize, R.id.cut_now_layout, 0);
        ShowVideoProgressActivity result = run("small");
        assertEquals("160,120", probe(new File(result.outputFilePath), "stream=width,height"));
    }

    @Test
    public void thumbnailMirrorAndTheFourRotationsMakeTheirOutputs() {
        // Tool 10 writes a still of the clip's size as a jpg, which opens in PlayGIFActivity and
        // is shared as an image.
        tool(10).findViewById(R.id.cut_now_layout).performClick();
        NewAddedProgressActivity result = runNew("thumb");
        assertTrue(result.outputPath.endsWith("/thumb.jpg"));
        assertEquals("320,240", probe(new File(result.outputPath), "stream=width,height"));
        tap(result, R.id.play_layout, 0);
        Intent open = started();
        assertEquals(PlayGIFActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("video_thumbnail", open.getStringExtra("from_where"));
        tap(result, R.id.share_layout, 0);
        assertEquals("image/*", ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        tap(result, R.id.clear_button2, 0);
        assertEquals(StartActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(result.isFinishing());

        tool(13).findViewById(R.id.cut_now_layout).performClick();
        // Order {1, 0, 3, 2} swaps left and right, a mirror.
        assertQuadrants(new int[]{1, 0, 3, 2}, runNew("mirrored").outputPath);

        RotateVideoActivity rotate = (RotateVideoActivity) tool(12);
        tap(rotate, R.id.cut_now_layout, 0);
        // Rotating with no row picked is refused.
        assertEquals(app.getString(R.string.select_formate_error), toast());
        // Each row lists which source quadrant fills the output's top left, top right, bottom left
        // and bottom right. For example, {2, 0, 3, 1} puts the source's bottom left at top left, a
        // quarter turn clockwise. {1, 3, 0, 2} is a quarter turn counter‑clockwise, {3, 2, 1, 0} a
        // half turn and {2, 3, 0, 1} a top‑to‑bottom flip.
        int[][] turns = {{2, 0, 3, 1}, {1, 3, 0, 2}, {3, 2, 1, 0}, {2, 3, 0, 1}};
        for (int i = 0; i < turns.length; i++) {
            radio(rotate, R.id.rotate_type_recyceler, i).performClick();
            tap(rotate, R.id.cut_now_layout, 0);
            result = runNew("turned");
            // The same name is reused each time, so the outputs are turned, turned1, turned2 and
            // turned3.
            assertTrue(result.outputPath.endsWith("/turned" + (i == 0 ? "" : i) + ".mp4"));
            assertQuadrants(turns[i], result.outputPath);
        }
    }

    @Test
    public void volumeChangesTheSoundOnceMoved() {
        VideoVolumeActivity volume = (VideoVolumeActivity) tool(16);
        // Left untouched, the volume tool refuses.
        tap(volume, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.volume_alert), toast());
        // With the bar at 0, the whole clip's mean level comes out about 6 dB below the source.
        seek(volume.seekBar, 0);
        tap(volume, R.id.cut_now_layout, 0);
        NewAddedProgressActivity result = runNew("quiet");
        assertEquals(-6.0, volume(result.outputPath, "mean", 0, 3) - volume(clip.getPath(), "mean", 0, 3), 0.3);
    }

    @Test
    public void blackAndWhiteAndReverseRefuseFlvAndEndOnTheirFailurePaths() {
        File mp4 = clip;
        // A 1 s flv test pattern made with ffmpeg's lavfi source.
        clip = TestMedia.make(RuntimeEnvironment.getApplication(), TestMedia.dir(Environment.DIRECTORY_MOVIES)
                + "/clip.flv", "-f", "lavfi", "-i", "testsrc=duration=1");
        // With an flv source, tools 15 and 17 toast and start nothing, so tool() returns null.
        assertEquals(null, tool(15));
        assertEquals(app.getString(R.string.effect_error), toast());
        assertEquals(null, tool(17));
        assertEquals(app.getString(R.string.effect_error), toast());
        // Back to the mp4 source for the runs below.
        clip = mp4;

        tool(15).findViewById(R.id.cut_now_layout).performClick();
        saveAs("gray");
        EffectProgressActivity effect = (EffectProgressActivity) AppStart.start(started());
        // The effect screen is waited on until it shows failure, and its output file is not there.
        AppStart.waitFor(() -> effect.failLayout.getVisibility() == View.VISIBLE);
        assertFalse(new File(effect.outputPath).exists());

        tool(17).findViewById(R.id.cut_now_layout).performClick();
        ShowVideoProgressActivity reverse = run("reversed");
        // The reverse screen ends on its fail layout with the result card hidden, and no
        // reversed.mp4 is left.
        assertEquals(View.VISIBLE, reverse.failLayout.getVisibility());
        assertEquals(View.GONE, reverse.songLayout.getVisibility());
        assertFalse(new File(AppApplication.reverseVideoDir, "reversed.mp4").exists());
    }

    @Test
    public void videoToAudioKeepsTheRangesSound() {
        // Position 8 under the audio hub tile, not the video one.
        VideoToAudioActivity toAudio = (VideoToAudioActivity) tool(R.id.ivAudioEdit, 8);
        tap(toAudio, R.id.convert_now_layout, 0);
        assertEquals(app.getString(R.string.select_formate_error), toast());
        // Row 0 gives mp3; with the start moved to 1 s, about 2 s of sound is kept.
        radio(toAudio, R.id.formate_type_recyceler, 0).performClick();
        drag(toAudio.rangeSeekbar, 0, 1000);
        tap(toAudio, R.id.convert_now_layout, 0);
        ShowVideoProgressActivity result = run("sound");
        assertTrue(result.outputFilePath.endsWith("/sound.mp3"));
        assertEquals("mp3", probe(new File(result.outputFilePath), "stream=codec_name"));
        assertEquals(2.0, duration(new File(result.outputFilePath)), 0.1);
        tap(result, R.id.play_layout, 0);
        assertEquals("audio", started().getStringExtra("from_where"));
        tap(result, R.id.share_layout, 0);
        assertEquals("audio/*", ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Row 2 gives flac, played through an outside viewer as audio rather than in the app.
        radio(toAudio, R.id.formate_type_recyceler, 2).performClick();
        tap(toAudio, R.id.convert_now_layout, 0);
        result = run("lossless");
        assertEquals("flac", probe(new File(result.outputFilePath), "stream=codec_name"));
        tap(result, R.id.play_layout, 0);
        Intent play = started();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
    }

    @Test
    public void backWhileRunningAsksAndYesCancelsAndDeletesTheOutput() {
        // A 120 s 320 × 240 clip at 25 fps, encoded with the ultrafast preset, so the conversion
        // is still running when back is pressed.
        clip = TestMedia.make(RuntimeEnvironment.getApplication(), TestMedia.dir(Environment.DIRECTORY_MOVIES)
                + "/long.mp4", "-f", "lavfi", "-i", "testsrc=duration=120:size=320x240:rate=25", "-preset", "ultrafast");
        ConvertVideoActivity convert = (ConvertVideoActivity) tool(2);
        radio(convert, R.id.formate_type_recyceler, 1).performClick();
        tap(convert, R.id.convert_now_layout, 0);
        saveAs("long");
        ShowVideoProgressActivity screen = (ShowVideoProgressActivity) AppStart.start(started());
        // Back during a job asks first; "cancel" leaves the screen running.
        tap(screen, R.id.back_arrow, 0);
        assertEquals(app.getString(R.string.cancel_process_alert), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_text).performClick();
        assertFalse(screen.isFinishing());
        tap(screen, R.id.back_arrow, 0);
        // "ok" finishes the screen and stops the job.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertTrue(screen.isFinishing());
        // Waits until ffmpeg lists no running job, then idles the main looper so work posted as
        // the job ended runs before the file check.
        AppStart.waitFor(() -> FFmpeg.listExecutions().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(screen.outputFilePath).exists());

        // The same cancel on the rotate tool's progress screen leaves no file and does not show
        // its fail layout.
        RotateVideoActivity rotate = (RotateVideoActivity) tool(12);
        radio(rotate, R.id.rotate_type_recyceler, 0).performClick();
        tap(rotate, R.id.cut_now_layout, 0);
        saveAs("long");
        NewAddedProgressActivity turning = (NewAddedProgressActivity) AppStart.start(started());
        tap(turning, R.id.back_arrow, 0);
        assertEquals(app.getString(R.string.cancel_process_alert), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertTrue(turning.isFinishing());
        AppStart.waitFor(() -> FFmpeg.listExecutions().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(turning.outputPath).exists());
        assertEquals(View.GONE, turning.failLayout.getVisibility());
    }

    /** Helpers and probes. */
    private Activity tool(int position) {
        // Tools under the video hub tile.
        return tool(R.id.ivVideoEdit, position);
    }

    /** Opens the hub's tool and picks the test clip in the video list (earlier outputs are listed too). */
    private Activity tool(int hubTile, int position) {
        // hubTool opens the tile's video list; the rows can be read only once its adapter is set.
        AllVideoListActivity list = (AllVideoListActivity) hubTool(home, hubTile, position);
        AppStart.waitFor(() -> list.adapter != null);
        int row = 0;
        // The scan has no bound, so a clip missing from the list ends the test with an exception
        // from get.
        while (!list.videos.get(row).path.equals(clip.getPath())) {
            row++;
        }
        tap(list, R.id.song_recycler, row);
        // A tool that refuses the clip starts nothing, and then null is returned in place of an
        // activity.
        Intent next = started();
        return next == null ? null : AppStart.start(next);
    }

    /** Saves under the name and runs the progress screen that opens until its job has ended. */
    private static ShowVideoProgressActivity run(String name) {
        // saveAs confirms the open name dialog, and the activity it starts is the progress screen.
        saveAs(name);
        ShowVideoProgressActivity screen = (ShowVideoProgressActivity) AppStart.start(started());
        // Either layout counts as the end, so failed jobs also return and can be asserted on.
        AppStart.waitFor(() -> screen.songLayout.getVisibility() == View.VISIBLE
                || screen.failLayout.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Saves under the name and runs the NewAddedProgressActivity that opens until its job has ended. */
    private static NewAddedProgressActivity runNew(String name) {
        saveAs(name);
        // The same wait as run(), for tools whose progress screen is NewAddedProgressActivity.
        NewAddedProgressActivity screen = (NewAddedProgressActivity) AppStart.start(started());
        AppStart.waitFor(() -> screen.songLayout.getVisibility() == View.VISIBLE
                || screen.failLayout.getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Asserts the first frame of the output is the source's, its four quadrants (grey levels, top
     * left, top right, bottom left, bottom right) moved as the order says.
     */
    private void assertQuadrants(int[] order, String output) {
        // Both frames are taken at their first frame, so the check is on the picture's layout, not
        // its timing.
        byte[] source = quadrants(clip.getPath());
        byte[] made = quadrants(output);
        for (int i = 0; i < 4; i++) {
            // The & 0xff reads each byte as 0 to 255; for example, byte −56 reads as 200. Levels
            // may differ by up to 8.
            assertEquals(source[order[i]] & 0xff, made[i] & 0xff, 8);
        }
    }

    private static byte[] quadrants(String path) {
        // Scaling to 2 × 2 grey gives four raw bytes in row order: top left, top right, bottom
        // left, bottom right.
        return TestMedia.run("ffmpeg", "-nostdin", "-v", "error", "-i", path, "-frames:v", "1",
                "-vf", "scale=2:2,format=gray", "-f", "rawvideo", "-");
    }

    /** The radio button of the row in the format list. */
    private static View radio(Activity activity, int listId, int row) {
        // The item_title view of the row is the one clicked and checked for enabled.
        return row(activity.<RecyclerView>findViewById(listId), row).findViewById(R.id.item_title);
    }

    /** Drags a thumb of the range bar from one value to another, as a finger would. */
    private static void drag(CrystalRangeSeekbar bar, long from, long to) {
        // The track is inset by 10 dp at each end, and a value maps to x = radius + width × (value
        // − min) / span.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float width = bar.getWidth() - 2 * radius;
        float span = bar.absoluteMaxValue - bar.absoluteMinValue;
        float y = bar.getHeight() / 2f;
        // For example, a 300 px bar at density 1 with a 3000 span puts 1000 at 10 + 280 × 1000 /
        // 3000 ≈ 103 px. The press at from picks the thumb there, and move and up at to leave it
        // there.
        touch(bar, MotionEvent.ACTION_DOWN, radius + width * (from - bar.absoluteMinValue) / span, y);
        touch(bar, MotionEvent.ACTION_MOVE, radius + width * (to - bar.absoluteMinValue) / span, y);
        touch(bar, MotionEvent.ACTION_UP, radius + width * (to - bar.absoluteMinValue) / span, y);
    }

    /** The "max" or "mean" volume (dB) of the stretch of the file's sound. */
    private static double volume(String path, String which, double from, double length) {
        // volumedetect measures the sound of length seconds starting at from; -vn drops the video,
        // and the result is thrown away into the null muxer.
        String out = TestMedia.printed("ffmpeg", "-nostdin", "-ss", "" + from, "-t", "" + length, "-i", path,
                "-af", "volumedetect", "-vn", "-f", "null", "-");
        // Keeps only the number after, for example, "max_volume: ", so "max_volume: -20.5 dB"
        // gives −20.5.
        String value = out.replaceAll("(?s).*" + which + "_volume: (-?[0-9.]+|-inf) dB.*", "$1");
        // Silence prints -inf, which becomes −1000 so that it can be compared; output without a
        // match reaches parseDouble whole and throws.
        return value.equals("-inf") ? -1000 : Double.parseDouble(value);
    }
}
