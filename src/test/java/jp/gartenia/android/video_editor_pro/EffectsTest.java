/*
 * Robolectric tests that drive the video-effect, colour-overlay, effect-progress and boomerang
 * screens, starting from the home activity. Each test uses the AppStart helpers in the same loop:
 * open a tool or tap a view, fill the save-name dialog with saveAs, take the intent the screen
 * started, launch the next activity from it with start, then wait for a layout to change. setUp
 * writes a real clip to the Movies directory and registers its size, length and middle frame with
 * the shadow MediaMetadataRetriever, so screens that read metadata see values that match the file.
 * tearDown calls Config.nativeFFmpegCancel(0L) after every test.
 */
package jp.gartenia.android.video_editor_pro;

import static jp.gartenia.android.video_editor_pro.AppStart.hubTool;
import static jp.gartenia.android.video_editor_pro.AppStart.openTool;
import static jp.gartenia.android.video_editor_pro.AppStart.saveAs;
import static jp.gartenia.android.video_editor_pro.AppStart.start;
import static jp.gartenia.android.video_editor_pro.AppStart.started;
import static jp.gartenia.android.video_editor_pro.AppStart.tap;
import static jp.gartenia.android.video_editor_pro.AppStart.toast;
import static jp.gartenia.android.video_editor_pro.AppStart.waitFor;
import static jp.gartenia.android.video_editor_pro.TestMedia.duration;
import static jp.gartenia.android.video_editor_pro.TestMedia.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.time.Duration;

import jp.gartenia.android.video_editor_pro.Activity.*;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

/** Video effects, the colour overlay, the effect progress screen and boomerang, from the video hub. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

    /**
     * Home activity for the current test, rebuilt in setUp before each test; every screen here is
     * reached from it.
     */
    private Activity home;
    /**
     * Absolute path of the test clip, passed on unchanged as the "video_path" extra the tests
     * compare against.
     */
    private String clip;

    @Before
    public void setUp() {
        home = AppStart.home();
        clip = TestMedia.dir(Environment.DIRECTORY_MOVIES) + "/clip.mp4";
        // The clip has to exist on disk before decoder runs, because decoder probes and decodes
        // the real file.
        TestMedia.clip(home, clip);
        // Without this registration the shadow retriever would have no width, height, duration or
        // frame for the path.
        decoder(clip);
    }

    @After
    public void tearDown() {
        Config.nativeFFmpegCancel(0L);
    }

    @Test
    public void videoEffectPreviewsOnTheThumbnailAndItsSaveEndsOnTheFailurePath() {
        // openTool returns the activity opened from item 14 of the list behind ivVideoEdit.
        VideoEffectPreviewActivity screen = (VideoEffectPreviewActivity) openTool(home, R.id.ivVideoEdit, 14);
        ImageView preview = screen.findViewById(R.id.preview_image);
        // A decoded bitmap 320 pixels wide is showing, which is why the no-preview layout is
        // expected to be gone.
        assertEquals(320, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, screen.findViewById(R.id.no_preview_relative).getVisibility());

        // The effect filters are hidden values: the preview command fails and the thumbnail stays.
        Object thumbnail = preview.getDrawable();
        // Reading the drawable before this tap lets the final assertion check by identity that no
        // new preview replaced the thumbnail.
        tap(screen, R.id.effect_recycler, 1);
        assertTrue(new File(AppApplication.videoEffectThumbnailDir, ".jpg").isFile());
        // The main looper is idled only after every FFmpeg execution has ended, so a result posted
        // by the preview job is handled before the comparison.
        waitFor(() -> FFmpeg.listExecutions().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(thumbnail, preview.getDrawable());

        tap(screen, R.id.confirm_image, 0);
        saveAs("fx");
        Intent intent = started();
        assertEquals("video_effect", intent.getStringExtra("from_where"));
        assertEquals(clip, intent.getStringExtra("video_path"));
        // 3000 is the duration in milliseconds that decoder registered for the clip, so the screen
        // forwards the metadata value.
        assertEquals(3000, intent.getIntExtra("video_duration", 0));
        Activity progress = start(intent);
        waitFor(() -> progress.findViewById(R.id.fail_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.findViewById(R.id.progress_layout).getVisibility());
        // The failure layout alone is not enough; the test also checks that no fx.mp4 output was
        // left behind.
        assertFalse(new File(AppApplication.videoEffectDir, "fx.mp4").exists());
    }

    @Test
    public void videoEffectChecksItsChoices() {
        VideoEffectPreviewActivity screen = (VideoEffectPreviewActivity) openTool(home, R.id.ivVideoEdit, 14);
        // Confirming with no effect chosen only shows a toast and starts nothing.
        tap(screen, R.id.confirm_image, 0);
        assertEquals(screen.getString(R.string.select_any_effect), toast());

        // Vignette opens its panel at strength 25; at 0 the effect is refused.
        tap(screen, R.id.effect_recycler, 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vignete_setting_relative).getVisibility());
        assertEquals(25, screen.vignetteSeekBar.getProgress());
        screen.vignetteSeekBar.setProgress(0);
        tap(screen, R.id.confirm_image, 0);
        assertEquals(screen.getString(R.string.effect_start_alert), toast());

        // An empty name keeps the dialog open with its error.
        screen.vignetteSeekBar.setProgress(40);
        tap(screen, R.id.confirm_image, 0);
        // With an empty name, started() returns null, meaning no activity was launched and the
        // dialog stays up.
        saveAs("");
        assertNull(started());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.error_message_text).getVisibility());
        saveAs("vignette");
        Intent intent = started();
        // The key "vignetee_amount" is used exactly as the screen spells it; 40 is the seek bar
        // value set before saving.
        assertEquals(40, intent.getIntExtra("vignetee_amount", 0));
        // The default passed here is true, so reading false shows that the extra was actually put
        // as false.
        assertFalse(intent.getBooleanExtra("is_flickering", true));
    }

    @Test
    public void videoEffectRefusesAnFlvClip() {
        // Deleting the mp4 leaves the .flv file as the only clip in Movies, so item 0 of the list
        // is that file.
        new File(clip).delete();
        TestMedia.make(home, TestMedia.dir(Environment.DIRECTORY_MOVIES) + "/clip.flv",
                "-f", "lavfi", "-i", "testsrc=duration=2:size=320x240:rate=25");
        // hubTool stops at the clip list instead of opening the tool, so the tap below goes
        // through the list's own format check.
        Activity list = hubTool(home, R.id.ivVideoEdit, 14);
        tap(list, R.id.song_recycler, 0);
        assertEquals(list.getString(R.string.effect_error), toast());
        assertNull(started());
    }

    @Test
    public void colourOverlayChecksColourAndOpacityAndItsSaveEndsOnTheFailurePath() {
        VideoColorEffectActivity screen = (VideoColorEffectActivity) openTool(home, R.id.ivVideoEdit, 21);
        tap(screen, R.id.confirm_image, 0);
        assertEquals(screen.getString(R.string.select_any_color), toast());

        tap(screen, R.id.effect_recycler, 2);
        // Index 2 of the colour array matches list position 2 tapped above.
        int colour = screen.getResources().getIntArray(R.array.color_effect_array)[2];
        assertEquals(colour, screen.selectedColor);
        assertTrue(new File(AppApplication.colorEffectTempDir, "color_effect.jpg").isFile());

        // Letting go of the opacity bar renders the preview again; at 0 the overlay is refused.
        SeekBar opacity = screen.findViewById(R.id.opacityseekbar);
        // The preview file is deleted first, so the isFile check below proves that releasing the
        // bar wrote it again.
        new File(AppApplication.colorEffectTempDir, "color_effect.jpg").delete();
        opacity.setProgress(0);
        // setProgress does not fire onStopTrackingTouch, so the listener is called directly to act
        // like a finger lifting.
        shadowOf(opacity).getOnSeekBarChangeListener().onStopTrackingTouch(opacity);
        assertTrue(new File(AppApplication.colorEffectTempDir, "color_effect.jpg").isFile());
        tap(screen, R.id.confirm_image, 0);
        assertEquals(screen.getString(R.string.opacity_alert), toast());
        opacity.setProgress(40);

        tap(screen, R.id.confirm_image, 0);
        saveAs("overlay");
        Intent intent = started();
        // Masking with 0xFFFFFF drops the alpha byte; for example 0xFFFF0000 becomes "#FF0000".
        assertEquals(String.format("#%06X", colour & 0xFFFFFF), intent.getStringExtra("color"));
        // A progress of 40 arrives as 0.4, which is the bar value divided by 100.
        assertEquals(0.4, intent.getDoubleExtra("opacity", 0), 1e-9);
        assertEquals(clip, intent.getStringExtra("video_path"));
        assertEquals(3000, intent.getIntExtra("video_duration", 0));
        EffectProgressActivity progress = (EffectProgressActivity) start(intent);
        waitFor(() -> progress.failLayout.getVisibility() == View.VISIBLE);
        // The output file takes its name from the text given to saveAs plus ".mp4".
        assertEquals("overlay.mp4", new File(progress.outputPath).getName());
        assertFalse(new File(progress.outputPath).exists());
    }

    @Test
    public void effectProgressShowsTheTimeReachedAndBackAsksBeforeCancelling() {
        // Another job (quiet: no statistics) keeps the phone's ffmpeg busy, so the effect waits
        // and back finds it running.
        FFmpeg.executeAsync(new String[]{"-v", "error", "-nostats", "-re", "-f", "lavfi", "-i", "testsrc=duration=600",
                "-f", "null", "-"}, null);
        VideoEffectPreviewActivity screen = (VideoEffectPreviewActivity) openTool(home, R.id.ivVideoEdit, 14);
        // Effect position 3 needs no settings panel, so confirming goes straight to the name
        // dialog.
        tap(screen, R.id.effect_recycler, 3);
        tap(screen, R.id.confirm_image, 0);
        saveAs("luma");
        EffectProgressActivity progress = (EffectProgressActivity) start(started());

        // The statistics callback the screen installs turns the time reached into a percentage.
        Config.c.apply(new Statistics(1500));
        Config.c.apply(new Statistics(4500));
        shadowOf(Looper.getMainLooper()).idle();
        // 1500 out of 3000 ms gives 50% and 00:00:01 (the 1.5 s is shown as whole seconds); the
        // later 4500, beyond the clip's end, leaves both texts at those values.
        assertEquals("50%", ((TextView) progress.findViewById(R.id.ProgressCountTextView)).getText().toString());
        assertEquals("00:00:01/00:00:03", ((TextView) progress.findViewById(R.id.time_text)).getText().toString());

        progress.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(progress.getString(R.string.cancel_process_alert),
                ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
        // Cancel in the dialog only closes it; the activity is not finishing.
        dialog.findViewById(R.id.cancel_text).performClick();
        assertFalse(progress.isFinishing());
        // The second back press opens a fresh dialog, and its OK button finishes the screen.
        progress.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertTrue(progress.isFinishing());
        // The output is checked only after no execution is listed, so it cannot be created after
        // this assertion.
        waitFor(() -> FFmpeg.listExecutions().isEmpty());
        assertFalse(new File(progress.outputPath).exists());
    }

    @Test
    public void boomerangRecordsFromTheVideoHubAndStopsAtItsSecondStep() throws Exception {
        // The camera-flash feature must be reported, or the capture screen would not show its
        // flash toggle at the start.
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        tap(home, R.id.ivVideoEdit, 0);
        VideoActivity hub = (VideoActivity) start(started());
        tap(hub, R.id.join_audio_list, 23);
        // Under Robolectric, a runtime permission request shows up as a started intent with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        assertEquals(1014, shadowOf(hub).getLastRequestedPermission().requestCode);
        assertEquals(String.join(",", asked), String.join(",", shadowOf(hub).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric does not call back on its own, so the result is delivered by hand; 0 is
        // PackageManager.PERMISSION_GRANTED for each of the two permissions.
        hub.onRequestPermissionsResult(1014, asked, new int[]{0, 0});
        BoomerangVideoCaptureActivity capture = (BoomerangVideoCaptureActivity) start(started());

        // Flip to the front camera hides the flash; back again shows it; the flash toggle lights the torch.
        assertEquals(View.VISIBLE, capture.flashToggle.getVisibility());
        tap(capture, R.id.btnCamToggle, 0);
        assertEquals(Facing.FRONT, capture.cameraView.getFacing());
        assertEquals(View.INVISIBLE, capture.flashToggle.getVisibility());
        tap(capture, R.id.btnCamToggle, 0);
        assertEquals(Facing.BACK, capture.cameraView.getFacing());
        assertEquals(View.VISIBLE, capture.flashToggle.getVisibility());
        tap(capture, R.id.btnFlashToggle, 0);
        assertEquals(Flash.TORCH, capture.cameraView.getFlash());

        // Capture: the ring fills over the two seconds; the camera then hands over its clip.
        tap(capture, R.id.btnCapture, 0);
        // Moving the main looper clock forward 3 seconds covers the whole two-second recording, so
        // the ring timer runs to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The progress field is read by reflection; at the end of the recording it holds 2000.
        assertEquals(2000, (int) ReflectionHelpers.getField(capture.progressSeekBar, "progress"));
        File captured = new File(AppApplication.boomerangCapturedDir, "captured_video.mp4");
        // A real clip is written where the camera would have saved one, so later ffmpeg steps have
        // a file to read.
        TestMedia.clip(capture, captured.getPath());
        cameraTookVideo(capture.cameraView, captured);
        assertTrue(capture.isFinishing());
        Intent intent = started();
        assertEquals(captured.getAbsolutePath(), intent.getStringExtra("video_path"));
        assertEquals(2000, intent.getIntExtra("video_duration", 0));
        // The title is the captured file's name without its extension.
        assertEquals("captured_video", intent.getStringExtra("video_title"));

        BoomerangActivity player = (BoomerangActivity) start(intent);
        assertTrue(player.player.getPlayWhenReady());
        tap(player, R.id.cut_now_layout, 0);
        // Tapping the cut layout pauses playback before the name dialog opens.
        assertFalse(player.player.getPlayWhenReady());
        saveAs("boom");
        BoomerangProgressActivity progress = (BoomerangProgressActivity) start(started());
        waitFor(() -> progress.failLayout.getVisibility() == View.VISIBLE);
        // Step 1 made the silent copy; step 2 (the hidden reverse filter) failed and left nothing.
        File mute = new File(AppApplication.boomerangDir, "boomerang_mute_video.mp4");
        // probe returning only "video" means the first step's file has a single video stream and
        // no audio.
        assertEquals("video", probe(mute, "stream=codec_type"));
        assertFalse(new File(AppApplication.boomerangDir, "boomerang_reverse_video.mp4").exists());
        // finalVideoPath stays null because the chain stopped before its last step.
        assertNull(progress.finalVideoPath);
    }

    @Test
    public void boomerangChecksTheCameraGrantAndItsCancelDropsTheClip() {
        tap(home, R.id.ivVideoEdit, 0);
        VideoActivity hub = (VideoActivity) start(started());
        tap(hub, R.id.join_audio_list, 23);
        // This call takes the pending permission-request intent, so the next started() sees only
        // what happens after the denial.
        started();
        // -1 is PackageManager.PERMISSION_DENIED, so the camera grant fails and no capture screen
        // starts.
        hub.onRequestPermissionsResult(1014, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertNull(started());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(hub.getString(R.string.record_permission_alert),
                ((TextView) alert.findViewById(R.id.message_text)).getText().toString());
        alert.findViewById(R.id.ok_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK in the alert sends the user to the app's details page in system settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());

        File captured = TestMedia.clip(home, AppApplication.boomerangCapturedDir + "/clip.mp4");
        // The intent is built by hand, which skips capture and tests only the player's cancel.
        Intent intent = new Intent(hub, BoomerangActivity.class).putExtra("video_path", captured.getPath())
                .putExtra("video_duration", 2000);
        BoomerangActivity player = (BoomerangActivity) start(intent);
        tap(player, R.id.cancel_layout, 0);
        assertTrue(player.isFinishing());
        // Cancel deletes the captured clip and sets the player field to null.
        assertFalse(captured.exists());
        assertNull(player.player);
    }

    /** The camera's part: the recording ended and CameraView reports the file to its listeners. */
    static void cameraTookVideo(CameraView camera, File file) throws Exception {
        // VideoResult.Stub's no-argument constructor is not public, so it is opened by reflection.
        Constructor<VideoResult.Stub> stub = VideoResult.Stub.class.getDeclaredConstructor();
        stub.setAccessible(true);
        VideoResult.Stub result = stub.newInstance();
        result.file = file;
        // CameraView keeps its listener dispatcher in mCameraCallbacks; calling
        // dispatchOnVideoTaken on it reaches the same listeners a real recording would.
        Object callbacks = ReflectionHelpers.getField(camera, "mCameraCallbacks");
        java.lang.reflect.Method dispatch = callbacks.getClass().getMethod("dispatchOnVideoTaken", VideoResult.Stub.class);
        dispatch.setAccessible(true);
        dispatch.invoke(callbacks, result);
        // Idling runs whatever the dispatch posted to the main looper, so the activity's reaction
        // is finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's decoder: what MediaMetadataRetriever reads from the clip (size, length, middle frame). */
    static void decoder(String path) {
        File file = new File(path);
        // The "v" selector limits the probe to video streams, giving "width,height" that is split
        // into two strings.
        String[] size = probe(file, "v", "stream=width,height").split(",");
        // Seconds are turned into whole milliseconds, for example 3.0 s gives 3000.
        long ms = Math.round(duration(file) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        File png = new File(path + ".frame.png");
        // ms / 2000.0 is the midpoint in seconds, for example 3000 ms gives a seek to 1.5.
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-ss", String.valueOf(ms / 2000.0), "-i", path, "-frames:v", "1", png.getPath());
        Bitmap frame = BitmapFactory.decodeFile(png.getPath());
        // The PNG is only a way to get a Bitmap, so it is removed once it has been decoded.
        png.delete();
        // The shadow frame is keyed in microseconds; for 3000 ms the key is 3000 * 1000 / 2 =
        // 1,500,000, the same midpoint as the seek above.
        ShadowMediaMetadataRetriever.addFrame(path, ms * 1000 / 2, frame);
    }
}
