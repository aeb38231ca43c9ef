/*
 * Runs the image hub and its tools end to end from the home screen, on pictures made by
 * TestMedia.make from an ffmpeg lavfi test source, and checks output files with probe and
 * duration. Each test taps through hub, picker and tool screens with the AppStart helpers: it
 * reads the intent each tap started and builds the next activity from it. Results from pickers and
 * the cropper are fed back with receiveResult. Long jobs are awaited with waitFor, which polls a
 * view until it shows the finished state. The RegionDecoder shadow is installed for the whole
 * class through @Config, so region decoding runs when callers pass null options.
 */
package jp.gartenia.android.video_editor_pro;

import static jp.gartenia.android.video_editor_pro.AppStart.hubTool;
import static jp.gartenia.android.video_editor_pro.AppStart.row;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapRegionDecoder;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import jp.gartenia.android.video_editor_pro.Activity.*;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

/** The image hub and its tools, each run from the home screen on images made with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageToolsTest.RegionDecoder.class)
public class ImageToolsTest {

    /** Robolectric's region decoder fails on the null options that Android accepts. */
    @Implements(BitmapRegionDecoder.class)
    public static class RegionDecoder extends ShadowBitmapRegionDecoder {
        @Implementation
        @Override
        protected Bitmap decodeRegion(Rect rect, BitmapFactory.Options options) {
            // A null options argument is swapped for a default Options object before the shadow's
            // own decoding, so null and default callers get the same region.
            return super.decodeRegion(rect, options == null ? new BitmapFactory.Options() : options);
        }
    }

    private Application app;
    private Activity home;

    @Before
    public void setUp() {
        home = AppStart.home();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void hubTilesShowTheirIconsAndOpenTheirToolsAndTheBottomBarWorks() {
        tap(home, R.id.ivImageEdit, 0);
        Activity hub = start(started());
        // icons and tools are in grid order: tile i must show icons[i] and start a screen whose
        // from_where is tools[i].
        int[] icons = {R.drawable.v_video_effect, R.drawable.v_extract_frame, R.drawable.v_stitch_image,
                R.drawable.v_slideshow};
        String[] tools = {"image_effect", "pano_swipe", "image_stitch", "slide_show"};
        androidx.recyclerview.widget.RecyclerView grid = hub.findViewById(R.id.join_audio_list);
        for (int i = 0; i < 4; i++) {
            tap(hub, R.id.join_audio_list, i);
            ImageView icon = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_image);
            // getCreatedFromResId is the shadow's record of the drawable resource the icon was
            // loaded from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(tools[i], started().getStringExtra("from_where"));
        }
        tap(hub, R.id.save_file, 0);
        assertEquals("more", started().getStringExtra("show_type"));
        tap(hub, R.id.feedback, 0);
        // The feedback button starts a chooser; the mail intent sits inside it as EXTRA_INTENT,
        // and the scheme-specific part of its data is the recipient.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        tap(hub, R.id.changelog, 0);
        assertEquals(ChangeLogActivity.class.getName(), started().getComponent().getClassName());
        tap(hub, R.id.rateus, 0);
        // Only the tail of the rate link is checked: it must end with id= followed by this app's
        // package name.
        assertTrue(started().getDataString().endsWith("id=" + app.getPackageName()));
    }

    @Test
    public void pickerListsTheImagesLastIndexedFirstAndReturnsThePickedOneToTheWatermarkScreen() {
        File first = image("first.jpg", "320x240");
        File last = image("last.jpg", "320x240");
        Intent intent = new Intent(app, SelectImageActivity.class).putExtra("from_where", "watermark");
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        // The picker lists images newest-indexed first: last.jpg was made second, so it comes
        // before first.jpg.
        assertEquals(Arrays.asList(last.getPath(), first.getPath()), picker.imagePaths);
        // Row 1 is first.jpg; opened from "watermark", the picker finishes and returns the path
        // under image_path instead of starting a tool.
        tap(picker, R.id.song_recycler, 1);
        assertTrue(picker.isFinishing());
        assertEquals(first.getPath(), shadowOf(picker).getResultIntent().getStringExtra("image_path"));
    }

    @Test
    public void panoramaCutsTheCroppedImageIntoSquaresAndSavesEach() {
        image("wide.jpg", "960x320");
        Activity picker = hubTool(home, R.id.ivImageEdit, 1);
        tap(picker, R.id.song_recycler, 0);
        Intent crop = started();
        Activity uCrop = start(crop);
        // The crop screen is built by hand, and its result code and intent are passed into the
        // picker's onActivityResult through receiveResult, which then starts the result screen.
        shadowOf(picker).receiveResult(crop, shadowOf(uCrop).getResultCode(), shadowOf(uCrop).getResultIntent());
        Activity result = start(started());
        assertEquals(PanoramaResultActivity.class, result.getClass());
        // The 960x320 picture yields three square slices, one child view each.
        assertEquals(3, ((android.view.ViewGroup) result.findViewById(R.id.linearLayout)).getChildCount());
        // The folder is counted before saving, so the check below counts only the files this save
        // adds.
        int saved = new File(AppApplication.panoramaDir).list().length;
        tap(result, R.id.btnSave, 0);
        // The post button's alpha reaching 1.0 marks the save as done; before that the slice count
        // could be short.
        waitFor(() -> result.findViewById(R.id.btnPost).getAlpha() == 1.0f);
        assertEquals(app.getString(R.string.save_to_gallary), toast());
        File[] slices = new File(AppApplication.panoramaDir).listFiles();
        assertEquals(saved + 3, slices.length);
        for (File slice : slices) {
            // Every file in the folder, earlier ones included, must probe as 320 wide and 320 high
            // on its first video stream.
            assertEquals("320,320", probe(slice, "v:0", "stream=width,height"));
        }
    }

    @Test
    public void imageStitchJoinsThePickedImagesSideBySide() {
        image("a.jpg", "320x240");
        image("b.jpg", "320x240");
        image("c.jpg", "320x240");
        Activity pick = hubTool(home, R.id.ivImageEdit, 2);
        tap(pick, R.id.song_recycler, 0);
        // Merging with one image picked is refused with the minimum-image toast.
        tap(pick, R.id.merge_audio, 0);
        assertEquals(app.getString(R.string.min_image_alert), toast());
        tap(pick, R.id.song_recycler, 1);
        tap(pick, R.id.song_recycler, 2);
        tap(pick, R.id.merge_audio, 0);
        Activity stitch = start(started());
        RecyclerView images = stitch.findViewById(R.id.song_recycler);
        // The first removal leaves two images. The second is refused with the minimum-image alert,
        // so two stay, and the stitched width below is 2 × 320 = 640.
        row(images, 0).findViewById(R.id.cancel_song).performClick();
        row(images, 0).findViewById(R.id.cancel_song).performClick();
        assertEquals(app.getString(R.string.min_image_alert), toast());
        tap(stitch, R.id.horizontal_relative, 0);
        tap(stitch, R.id.merge_audio, 0);
        // An empty name keeps the save dialog open with its error text showing; a real name then
        // starts the stitch job.
        saveAs("");
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.error_message_text).getVisibility());
        saveAs("stitched");
        Intent job = started();
        // horizontal_relative picked the side-by-side layout, sent as selected_type "horizontal".
        assertEquals("horizontal", job.getStringExtra("selected_type"));
        Activity result = start(job);
        File out = new File(AppApplication.stitchImageDir, "stitched.jpg");
        waitFor(() -> result.findViewById(R.id.song_layout).getVisibility() == View.VISIBLE);
        assertEquals(out.getPath(), ((TextView) result.findViewById(R.id.song_path)).getText().toString());
        assertEquals("640,240", probe(out, "v:0", "stream=width,height"));
    }

    @Test
    public void slideShowMakesAVideoOfThePickedImages() {
        image("a.jpg", "320x240");
        image("b.jpg", "640x320");
        Activity pick = hubTool(home, R.id.ivImageEdit, 3);
        tap(pick, R.id.song_recycler, 0);
        tap(pick, R.id.song_recycler, 1);
        tap(pick, R.id.merge_audio, 0);
        SlideShowSettingActivity setting = (SlideShowSettingActivity) start(started());
        // The seek bar is filled in after the images load, so make_slideshow is tapped only once
        // its max is set.
        waitFor(() -> setting.rangeSeekBar.getMax() == 640);
        tap(setting, R.id.make_slideshow, 0);
        // The first make is refused with width_height_error. Moving rangeSeekBar2 to 320 also
        // moves rangeSeekBar to 320, so the two bars are linked.
        assertEquals(app.getString(R.string.width_height_error), toast());
        setting.rangeSeekBar2.setProgress(320);
        assertEquals(320, setting.rangeSeekBar.getProgress());
        tap(setting, R.id.make_slideshow, 0);
        saveAs("show");
        Intent job = started();
        assertEquals(2, job.getStringArrayListExtra("selected_path").size());
        Activity result = start(job);
        File out = new File(AppApplication.slideShowDir, "show.mp4");
        waitFor(() -> result.findViewById(R.id.song_layout).getVisibility() == View.VISIBLE);
        assertEquals("600,600", probe(out, "v:0", "stream=width,height"));
        // The two-image show must last 6.0 seconds within 0.1 s.
        assertEquals(6.0, duration(out), 0.1);
        // A second make from the same settings screen, under a new name, sends the same two paths
        // again, so the screen keeps its selection after the first job.
        tap(setting, R.id.make_slideshow, 0);
        saveAs("show1");
        assertEquals(2, started().getStringArrayListExtra("selected_path").size());
    }

    @Test
    public void imageEffectChecksItsChoiceAndEndsOnTheFailurePathWithoutItsHiddenFilters() {
        image("photo.jpg", "320x240");
        Activity picker = hubTool(home, R.id.ivImageEdit, 0);
        tap(picker, R.id.song_recycler, 0);
        Intent open = started();
        assertNotNull(open.getStringExtra("image_path"));
        ImageEffectPreviewActivity preview = (ImageEffectPreviewActivity) start(open);
        // The preview holds the picked 320x240 picture at its full 320-pixel width.
        assertEquals(320, ((android.graphics.drawable.BitmapDrawable) preview.previewImage.getDrawable()).getBitmap().getWidth());
        // Confirming before any effect is chosen is refused with select_any_effect.
        tap(preview, R.id.confirm_image, 0);
        assertEquals(app.getString(R.string.select_any_effect), toast());
        // Position 2 of the effect list shows the vignette settings with a default amount of 25;
        // an amount of 0 is refused with effect_start_alert.
        tap(preview, R.id.effect_recycler, 2);
        assertEquals(View.VISIBLE, preview.vignetteSettingLayout.getVisibility());
        assertEquals(25, preview.vignetteSeekBar.getProgress());
        preview.vignetteSeekBar.setProgress(0);
        tap(preview, R.id.confirm_image, 0);
        assertEquals(app.getString(R.string.effect_start_alert), toast());
        preview.vignetteSeekBar.setProgress(40);
        tap(preview, R.id.confirm_image, 0);
        saveAs("effect");
        Intent job = started();
        // The chosen amount reaches the job under the vignetee_amount key.
        assertEquals(40, job.getIntExtra("vignetee_amount", 0));
        Activity progress = start(job);
        // The run must end on the fail layout with no effect.jpg written.
        waitFor(() -> progress.findViewById(R.id.fail_layout).getVisibility() == View.VISIBLE);
        assertFalse(new File(AppApplication.imageEffectDir, "effect.jpg").exists());
    }

    @Test
    public void colourPickerReturnsTheTappedColourToTheFrameEffect() {
        image("photo.jpg", "320x240");
        Activity picker = hubTool(home, R.id.ivImageEdit, 0);
        tap(picker, R.id.song_recycler, 0);
        ImageEffectPreviewActivity preview = (ImageEffectPreviewActivity) start(started());
        ((androidx.recyclerview.widget.RecyclerView) preview.findViewById(R.id.effect_recycler)).scrollToPosition(14);
        tap(preview, R.id.effect_recycler, 14);
        tap(preview, R.id.frame_color_image, 0);
        Intent choose = started();
        Activity colours = start(choose);
        tap(colours, R.id.color_recycler, 3);
        assertTrue(colours.isFinishing());
        Intent picked = shadowOf(colours).getResultIntent();
        // Row 3 of the colour list returns frame_clr_4 under color_code. Once the result is fed
        // back, the preview keeps that colour in frameColor.
        assertEquals(app.getColor(R.color.frame_clr_4), picked.getIntExtra("color_code", 0));
        shadowOf(preview).receiveResult(choose, shadowOf(colours).getResultCode(), picked);
        assertEquals(app.getColor(R.color.frame_clr_4), preview.frameColor);
    }

    @Test
    public void hubAsksForStorageBeforeATileOpensAndPointsToSettingsOnDenial() {
        // With read access denied, a tile tap asks for the permission instead of opening its tool.
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(home, R.id.ivImageEdit, 0);
        ImageActivity hub = (ImageActivity) start(started());
        tap(hub, R.id.join_audio_list, 2);
        // Robolectric records a permission request as an activity start with this action; the hub
        // asks with request code 5647, which the results below repeat.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        assertEquals(5647, shadowOf(hub).getLastRequestedPermission().requestCode);
        String[] read = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
        // 0 is PERMISSION_GRANTED, so the stitch tile (position 2) now opens with from_where
        // image_stitch. The -1 below is PERMISSION_DENIED and brings up the storage alert.
        hub.onRequestPermissionsResult(5647, read, new int[]{0});
        assertEquals("image_stitch", started().getStringExtra("from_where"));
        hub.onRequestPermissionsResult(5647, read, new int[]{-1});
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.stirage_permission_alert),
                ((TextView) alert.findViewById(R.id.message_text)).getText().toString());
        alert.findViewById(R.id.ok_text).performClick();
        // The settings intent is read only after the main looper runs what the OK tap queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started().getAction());
    }

    @Test
    public void pickerKeepsTheTapOrderUntogglesAndStopsAtTenImages() {
        // Eleven images, one more than the ten the picker accepts.
        for (int i = 0; i < 11; i++) {
            image("p" + i + ".jpg", "64x64");
        }
        SlideShowPreviewActivity pick = (SlideShowPreviewActivity) hubTool(home, R.id.ivImageEdit, 3);
        ArrayList<String> paths = pick.imagePaths;
        tap(pick, R.id.song_recycler, 1);
        tap(pick, R.id.song_recycler, 0);
        // selectedPaths keeps tap order, not list order: row 1 was tapped before row 0, so it is
        // listed first.
        assertEquals(Arrays.asList(paths.get(1), paths.get(0)), pick.imageAdapter.selectedPaths);
        tap(pick, R.id.song_recycler, 1);
        // Tapping a selected row again removes it.
        assertEquals(Arrays.asList(paths.get(0)), pick.imageAdapter.selectedPaths);
        for (int i = 1; i < 11; i++) {
            // With row 0 still picked, rows 1 to 9 bring the count to ten. The tap on row 10 is
            // refused with max_image_alert, so rows 0 to 9 are sent.
            tap(pick, R.id.song_recycler, i);
        }
        assertEquals(app.getString(R.string.max_image_alert), toast());
        tap(pick, R.id.merge_audio, 0);
        assertEquals(paths.subList(0, 10), started().getStringArrayListExtra("image_list"));
    }

    @Test
    public void panoramaCropFailuresShowTheirMessages() {
        image("wide.jpg", "960x320");
        Activity picker = hubTool(home, R.id.ivImageEdit, 1);
        tap(picker, R.id.song_recycler, 0);
        Intent crop = started();
        // The error result carries the exception under the crop library's error key, and its
        // message is shown as the toast.
        shadowOf(picker).receiveResult(crop, 96,
                new Intent().putExtra("com.yalantis.ucrop.Error", new IllegalStateException("no room")));
        assertEquals("no room", toast());
        // An OK result whose intent holds no output shows crop_image_alert and starts nothing.
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals(app.getString(R.string.crop_image_alert), toast());
        assertNull(started());
    }

    /** A one-frame test picture in Pictures, indexed in MediaStore. */
    private File image(String name, String size) {
        // "-frames:v 1" makes ffmpeg write one frame of its testsrc pattern at the given width x
        // height.
        return TestMedia.make(app, TestMedia.dir(Environment.DIRECTORY_PICTURES) + "/" + name,
                "-f", "lavfi", "-i", "testsrc=size=" + size, "-frames:v", "1");
    }
}
