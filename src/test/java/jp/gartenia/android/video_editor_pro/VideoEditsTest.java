/*
 * Runs the video tools end to end under Robolectric. Test clips are made with ffmpeg in the
 * device's Movies and Music folders and indexed, the tools are opened from the home screen's video
 * hub, and picks, taps, drags and the save-name dialog are driven through AppStart helpers. The
 * FFmpeg jobs run for real, so each test waits until a progress screen shows its result layout,
 * then checks the output with ffprobe and with the mean frame colour from rgb. Pick results are
 * handed back to the calling screen through receiveResult, and decodable or metadata register
 * frames and durations with ShadowMediaMetadataRetriever for tools that read them first.
 */
package jp.gartenia.android.video_editor_pro;

import static jp.gartenia.android.video_editor_pro.AppStart.hubTool;
import static jp.gartenia.android.video_editor_pro.AppStart.row;
import static jp.gartenia.android.video_editor_pro.AppStart.started;
import static jp.gartenia.android.video_editor_pro.AppStart.tap;
import static jp.gartenia.android.video_editor_pro.AppStart.text;
import static jp.gartenia.android.video_editor_pro.AppStart.toast;
import static jp.gartenia.android.video_editor_pro.AppStart.touch;
import static jp.gartenia.android.video_editor_pro.AppStart.waitFor;
import static jp.gartenia.android.video_editor_pro.TestMedia.duration;
import static jp.gartenia.android.video_editor_pro.TestMedia.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

import jp.gartenia.android.video_editor_pro.Activity.*;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

/** The video tools join, combine, add music / replace audio, crop, extract frames and GIF. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditsTest {

    private Application app;
    /**
     * Rebuilt by setUp before every test; hubTool opens a tool from it by the hub button and the
     * tool's position in the hub list.
     */
    private Activity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        home = AppStart.home();
    }

    @Test
    public void joinTakesTheClipsInTheDraggedOrderAtTheCustomSize() {
        // Three colours make the clip order visible in the output; other.mkv has a different
        // container and is expected to be refused.
        clip("red.mp4", "red", 2);
        clip("blue.mp4", "blue", 2);
        clip("green.mp4", "green", 2);
        clip("other.mkv", "red", 2);
        // Position 0 of the video hub is the join tool.
        VideoJoinPreviewActivity join = (VideoJoinPreviewActivity) hubTool(home, R.id.ivVideoEdit, 0);
        // Picking the same clip twice is refused with a toast.
        pick(join, R.id.add_audio, "red");
        pick(join, R.id.add_audio, "red");
        assertEquals(app.getString(R.string.already_video_added_message), toast());
        pick(join, R.id.add_audio, "other");
        assertEquals(app.getString(R.string.formate_not_match), toast());
        pick(join, R.id.add_audio, "blue");
        pick(join, R.id.add_audio, "green");
        // Removing the third row (green) leaves red and blue, and dragging row 1 onto row 0 then
        // puts blue first.
        tapIn(row(join.songRecycler, 2), R.id.cancel_song);
        drag(join.songRecycler, 1, 0);
        assertEquals("blue", join.videos.get(0).title);
        assertEquals(2, join.songRecycler.getAdapter().getItemCount());

        // merge_audio opens the size sheet; with custom checked, the width and height come from
        // the two fields.
        tap(join, R.id.merge_audio, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.chkcustom).performClick();
        ((EditText) sheet.findViewById(R.id.edtWidth)).setText("640");
        ((EditText) sheet.findViewById(R.id.edtHeight)).setText("360");
        sheet.findViewById(R.id.merge_audio1).performClick();
        // The suggested name starts with the first clip's title followed by a space.
        assertTrue(((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.filename_edittext)).getText().toString().startsWith("blue "));
        AppStart.saveAs("joined");
        // The started intent carries the join request; starting it by hand runs the FFmpeg job,
        // and waitFor polls until the finished layout shows.
        ShowVideoProgressActivity progress = (ShowVideoProgressActivity) AppStart.start(started());
        waitFor(() -> progress.songLayout.getVisibility() == View.VISIBLE);

        File out = new File(AppApplication.joinVideoDir, "joined.mp4");
        assertEquals("640,360", probe(out, "v:0", "stream=width,height"));
        // Two 2 s clips give about 4 s; the frame at 0.5 s must be blue and the one at 3 s red,
        // which proves the dragged order.
        assertEquals(4.0, duration(out), 0.3);
        // Above 150 in one channel and below 60 in the other tells the two pure colours apart
        // after lossy encoding.
        int[] first = rgb(out, "0.5");
        assertTrue("blue first", first[2] > 150 && first[0] < 60);
        int[] second = rgb(out, "3");
        assertTrue("red second", second[0] > 150 && second[2] < 60);
        assertEquals("joined", progress.songName.getText().toString());
        assertEquals("00:04", progress.durationText.getText().toString());
        tap(progress, R.id.play_layout, 0);
        Intent play = started();
        assertEquals(PlayNowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(out.getPath(), play.getStringExtra("play_path"));
        // The player must stay open for this path rather than finish at once.
        assertTrue(!AppStart.start(play).isFinishing());
        tap(home, R.id.ivSave, 0);
        // The saved-files screen is opened from home, and the page that CollectionTest.page gives
        // for 15 must list joined as its first row.
        View joinTab = CollectionTest.page((CollectionActivity) AppStart.start(started()), 15);
        assertEquals("joined", text(CollectionTest.row(joinTab, 0), R.id.song_name));
    }

    @Test
    public void combineLaysTwoClipsSideBySide() {
        // decodable registers the frame size and duration, because combine reads them with
        // MediaMetadataRetriever before it accepts a clip (a clip without them is refused in the
        // modes test).
        decodable(clip("red.mp4", "red", 2));
        decodable(clip("blue.mp4", "blue", 2));
        // Position 11 opens the layout choice, and horizontal_linear starts the two-clip preview.
        CombineVideoModeSelectionActivity modes = (CombineVideoModeSelectionActivity) hubTool(home, R.id.ivVideoEdit, 11);
        tap(modes, R.id.horizontal_linear, 0);
        CombineVideoPreviewActivity combine = (CombineVideoPreviewActivity) AppStart.start(started());
        // Combining with no clips is refused; after two clips, a third add is refused for this
        // layout.
        tap(combine, R.id.combine_video, 0);
        assertEquals(app.getString(R.string.min_video_alert), toast());
        pick(combine, R.id.add_video, "red");
        pick(combine, R.id.add_video, "blue");
        tap(combine, R.id.add_video, 0);
        assertEquals(app.getString(R.string.video_alert_2), toast());
        // Dragging blue above red must put blue in the left half.
        drag(combine.videoRecycler, 1, 0);

        tap(combine, R.id.combine_video, 0);
        AppStart.saveAs("combined");
        NewAddedProgressActivity progress = (NewAddedProgressActivity) AppStart.start(started());
        waitFor(() -> progress.songLayout.getVisibility() == View.VISIBLE);
        File out = new File(AppApplication.combineVideoDir, "combined.mp4");
        // Two 320x240 clips side by side give 640x240; each half is cropped out before its mean
        // colour is taken.
        assertEquals("640,240", probe(out, "v:0", "stream=width,height"));
        int[] left = rgb(out, "1", "crop=iw/2:ih:0:0");
        int[] right = rgb(out, "1", "crop=iw/2:ih:iw/2:0");
        assertTrue("blue left", left[2] > 150 && left[0] < 60);
        assertTrue("red right", right[0] > 150 && right[2] < 60);
    }

    @Test
    public void addMusicMixesTheSongIntoTheClip() {
        clip("red.mp4", "red", 3);
        // The tone is 4 s against the 3 s clip; metadata gives the retriever the tone's duration.
        metadata(TestMedia.tone(app, TestMedia.dir(Environment.DIRECTORY_MUSIC) + "/tone.mp3"));
        // Position 18 is add music.
        AddMusicActivity add = (AddMusicActivity) hubTool(home, R.id.ivVideoEdit, 18);
        tap(add, R.id.merge_audio, 0);
        assertEquals(app.getString(R.string.no_video_selected), toast());
        pick(add, R.id.add_video, "red");
        // Tapping an add view again after its pick only shows a toast instead of opening the list.
        tap(add, R.id.add_video, 0);
        assertEquals(app.getString(R.string.already_video_added_message), toast());
        tap(add, R.id.merge_audio, 0);
        assertEquals(app.getString(R.string.no_audio_selected), toast());
        pick(add, R.id.add_audio, "tone");
        tap(add, R.id.add_audio, 0);
        assertEquals(app.getString(R.string.audio_selected), toast());
        // The removed row is the video pick: red is picked again and the tone still reaches the
        // preview, and meanwhile the video add view is at full alpha while the audio one is faded
        // to 0.7.
        tapIn(row(add.songRecycler, 0), R.id.cancel_song);
        assertEquals(1.0f, add.addVideoLayout.getAlpha(), 0);
        assertEquals(0.7f, add.addAudioLayout.getAlpha(), 0);
        pick(add, R.id.add_video, "red");

        tap(add, R.id.merge_audio, 0);
        AddMusicPreviewActivity preview = (AddMusicPreviewActivity) AppStart.start(started());
        // The preview shows the song's extension, title, the app name as artist and 00:04; the
        // loop box is hidden here, while the replace-audio test with a 1 s song sees it.
        assertEquals("mp3", preview.songFormatText.getText().toString());
        assertEquals("tone", preview.songNameText.getText().toString());
        assertEquals(app.getString(R.string.app_name), preview.artistNameText.getText().toString());
        assertEquals("00:04", preview.songDurationText.getText().toString());
        assertEquals(View.GONE, preview.loopCheckBox.getVisibility());
        tap(preview, R.id.cut_now_layout, 0);
        AppStart.saveAs("mixed");
        NewAddedProgressActivity progress = (NewAddedProgressActivity) AppStart.start(started());
        waitFor(() -> progress.songLayout.getVisibility() == View.VISIBLE);
        File out = new File(AppApplication.addMusicDir, "mixed.mp4");
        // The output keeps the clip's 3 s, with one h264 video stream and one aac audio stream in
        // that order.
        assertEquals("h264,video\naac,audio", probe(out, "stream=codec_name,codec_type"));
        assertEquals(3.0, duration(out), 0.2);

        tap(progress, R.id.play_layout, 0);
        assertEquals(out.getPath(), started().getStringExtra("play_path"));
        tap(progress, R.id.share_layout, 0);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        tap(progress, R.id.clear_button2, 0);
        assertEquals(StartActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(progress.isFinishing());
    }

    @Test
    public void replaceAudioLoopsAShortSongUnderTheWholeClip() {
        clip("red.mp4", "red", 3);
        // The 1 s beep is made with two channels, so the output's channel count can be checked.
        metadata(TestMedia.make(app, TestMedia.dir(Environment.DIRECTORY_MUSIC) + "/beep.mp3",
                "-f", "lavfi", "-i", "sine=frequency=880:duration=1", "-ac", "2"));
        // Position 20 opens the same activity as replace audio, whose preview offers the loop box.
        AddMusicActivity replace = (AddMusicActivity) hubTool(home, R.id.ivVideoEdit, 20);
        pick(replace, R.id.add_video, "red");
        pick(replace, R.id.add_audio, "beep");
        tap(replace, R.id.merge_audio, 0);
        AddMusicPreviewActivity preview = (AddMusicPreviewActivity) AppStart.start(started());
        assertEquals(View.VISIBLE, preview.loopCheckBox.getVisibility());
        preview.loopCheckBox.performClick();
        tap(preview, R.id.cut_now_layout, 0);
        AppStart.saveAs("replaced");
        NewAddedProgressActivity progress = (NewAddedProgressActivity) AppStart.start(started());
        waitFor(() -> progress.songLayout.getVisibility() == View.VISIBLE);
        File out = new File(AppApplication.replaceVideoDir, "replaced.mp4");
        // With looping on, the audio keeps two channels and runs the full 3 s of the clip, not the
        // beep's 1 s.
        assertEquals("2", probe(out, "a:0", "stream=channels"));
        assertEquals(3.0, Double.parseDouble(probe(out, "a:0", "stream=duration")), 0.2);
    }

    @Test
    public void cropKeepsTheFramedPartOfTheClip() {
        // A red 320x240 clip whose lower right part, from (80,60) to the edges, is filled blue.
        TestMedia.make(app, TestMedia.dir(Environment.DIRECTORY_MOVIES) + "/quarters.mp4",
                "-f", "lavfi", "-i", "color=c=red:size=320x240:rate=25:duration=5",
                "-vf", "drawbox=x=80:y=60:w=240:h=180:color=blue:t=fill");
        // Position 19 is crop; the frame is ready once progress_layout is gone.
        CropPreviewActivity crop = (CropPreviewActivity) videoTool(19, "quarters");
        waitFor(() -> crop.progress_layout.getVisibility() == View.GONE);
        // The view is laid out at 640x480, twice the clip's size, so dragging the top left corner
        // from (0,0) to (160,120) is expected to move the crop edge to clip pixel (80,60).
        crop.cropImageView.layout(0, 0, 640, 480);
        touchThenIdle(crop.cropImageView, MotionEvent.ACTION_DOWN, 0, 0);
        touchThenIdle(crop.cropImageView, MotionEvent.ACTION_MOVE, 160, 120);
        touchThenIdle(crop.cropImageView, MotionEvent.ACTION_UP, 160, 120);
        tap(crop, R.id.cut_now_layout, 0);
        AppStart.saveAs("cropped");
        NewAddedProgressActivity progress = (NewAddedProgressActivity) AppStart.start(started());
        waitFor(() -> progress.songLayout.getVisibility() == View.VISIBLE);
        File out = new File(AppApplication.cropVideoDir, "cropped.mp4");
        // 320 - 80 by 240 - 60 gives 240x180, and the remaining frame is all blue.
        assertEquals("240,180", probe(out, "v:0", "stream=width,height"));
        int[] colour = rgb(out, "1");
        assertTrue("only the blue part", colour[2] > 150 && colour[0] < 60);
    }

    @Test
    public void extractFramesOfTheRangeThenPageShareAndDeleteThem() {
        // Its grey level steps up every second: 50 in luma a second, so about 40, 98, 156 in RGB at 1, 2, 3 s.
        TestMedia.make(app, TestMedia.dir(Environment.DIRECTORY_MOVIES) + "/frames.mp4", "-f", "lavfi",
                "-i", "color=size=320x240:rate=25:duration=5,format=gray,geq=lum='50*floor(T)',format=yuv420p");
        // Position 7 is extract frames; cut_now before the range is changed is refused.
        ExtractFrameActivity extract = (ExtractFrameActivity) videoTool(7, "frames");
        tap(extract, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.select_range_error), toast());
        // One step on each end gives 1 s to 4 s, shown as 00:01 and 00:04.
        tap(extract, R.id.plus_image_start_point, 0);
        tap(extract, R.id.minus_image_end_point, 0);
        assertEquals("00:01", extract.minValueText.getText().toString());
        assertEquals("00:04", extract.maxValueText.getText().toString());
        tap(extract, R.id.cut_now_layout, 0);
        waitFor(() -> extract.progressLayout.getVisibility() == View.GONE);
        Dialog saved = ShadowDialog.getLatestDialog();
        // OK on the success dialog starts the saved-frames screen, with save_path set to a folder
        // named after the video.
        assertEquals(app.getString(R.string.save_succefully), text(saved.getWindow().getDecorView(), R.id.message_text));
        saved.findViewById(R.id.ok_text).performClick();
        Intent open = started();
        File folder = new File(AppApplication.extractFrameDir, "frames");
        assertEquals(folder.getPath(), open.getStringExtra("save_path"));
        String[] images = folder.list();
        java.util.Arrays.sort(images);
        // The range gives three images, sorted by name; 40 + 58 * i gives 40, 98 and 156 for i =
        // 0, 1, 2, each allowed 12 either way.
        assertEquals(3, images.length);
        for (int i = 0; i < 3; i++) {
            assertEquals("second " + (i + 1), 40 + 58 * i, rgb(new File(folder, images[i]), "0")[0], 12);
        }

        ShowCreatedAllFrameActivity frames = (ShowCreatedAllFrameActivity) AppStart.start(open);
        // Tapping the second frame opens the pager on index 1, and the right arrow moves it to 2.
        tap(frames, R.id.song_recycler, 1);
        FramePreviewActivity preview = (FramePreviewActivity) AppStart.start(started());
        waitFor(() -> preview.pagerAdapter != null);
        assertEquals(1, preview.pager.getCurrentItem());
        tap(preview, R.id.right_arrow, 0);
        assertEquals(2, preview.pager.getCurrentItem());
        tap(preview, R.id.share_layout, 0);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // Deleting the shown page must remove its file and shrink both the pager adapter and the
        // static framePaths list to 2; two more deletes empty the folder and show the no-data
        // views on both screens.
        String shown = preview.loadedPaths.get(2);
        tap(preview, R.id.delete_layout, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertTrue(!new File(shown).exists());
        assertEquals(2, preview.pagerAdapter.getCount());
        assertEquals(2, ShowCreatedAllFrameActivity.framePaths.size());
        for (int i = 0; i < 2; i++) {
            tap(preview, R.id.delete_layout, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        }
        assertEquals(0, folder.list().length);
        assertEquals(View.VISIBLE, preview.noDataLayout.getVisibility());
        assertEquals(View.VISIBLE, frames.findViewById(R.id.no_data_relative).getVisibility());
    }

    @Test
    public void gifOfTheChosenRangeAtTheLinkedSmallerSize() {
        decodable(clip("red.mp4", "red", 4));
        // Position 9 is GIF, whose width starts at the clip's 320.
        CreateGifActivity gif = (CreateGifActivity) videoTool(9, "red");
        assertEquals("320", gif.width_text.getText().toString());
        tap(gif, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.select_range_error), toast());
        // The checks come in order: the range, an empty frame rate, a rate of 30 against the
        // allowed 1 to 25, then same_width_height_error while the size is still 320.
        tap(gif, R.id.plus_image_start_point, 0);
        gif.frame_edittext.setText("");
        tap(gif, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.frame_per_second_error), toast());
        gif.frame_edittext.setText("30");
        tap(gif, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.allowed_range) + " 1 " + app.getString(R.string.to) + " 25", toast());
        gif.frame_edittext.setText("10");
        tap(gif, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.same_width_height_error), toast());
        // One DPAD left step on the width bar gives 304, and the linked height follows at 4:3: 304
        // * 3 / 4 = 228.
        gif.width_seek_bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals("304", gif.width_text.getText().toString());
        assertEquals("228", gif.height_text.getText().toString());

        tap(gif, R.id.cut_now_layout, 0);
        AppStart.saveAs("moving");
        Intent request = started();
        // The range goes out in milliseconds: 1000 to 4000 after one start step on the 4 s clip.
        assertEquals(1000, request.getIntExtra("min_value", -1));
        assertEquals(4000, request.getIntExtra("max_value", -1));
        ShowVideoProgressActivity progress = (ShowVideoProgressActivity) AppStart.start(request);
        waitFor(() -> progress.songLayout.getVisibility() == View.VISIBLE);
        File out = new File(AppApplication.createdGifDir, "moving.gif");
        // The output is a 304x228 GIF lasting the 3 s of the chosen range.
        assertEquals("gif,304,228", probe(out, "v:0", "stream=codec_name,width,height"));
        assertEquals(3.0, duration(out), 0.2);
        tap(progress, R.id.play_layout, 0);
        Intent play = started();
        // A GIF result opens PlayGIFActivity rather than the video player.
        assertEquals(PlayGIFActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(out.getPath(), play.getStringExtra("play_path"));
        assertTrue(!AppStart.start(play).isFinishing());
        tap(progress, R.id.share_layout, 0);
        assertEquals("image/gif", ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        tap(progress, R.id.clear_button2, 0);
        assertEquals(StartActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void joinSizePresetsAndTheChecksBeforeIt() {
        clip("red.mp4", "red", 2);
        clip("blue.mp4", "blue", 2);
        VideoJoinPreviewActivity join = (VideoJoinPreviewActivity) hubTool(home, R.id.ivVideoEdit, 0);
        pick(join, R.id.add_audio, "red");
        // Join needs at least two clips, so merge with one is refused.
        tap(join, R.id.merge_audio, 0);
        assertEquals(app.getString(R.string.min_video_alert), toast());
        pick(join, R.id.add_audio, "blue");

        // Each preset is looked up by its id name and must send its width and height as string
        // extras.
        String[][] presets = {{"chkLand", "1280", "720"}, {"chkPort", "1080", "1920"}};
        for (String[] preset : presets) {
            tap(join, R.id.merge_audio, 0);
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(app.getResources().getIdentifier(preset[0], "id", app.getPackageName())).performClick();
            sheet.findViewById(R.id.merge_audio1).performClick();
            Dialog name = ShadowDialog.getLatestDialog();
            // An empty name keeps the dialog open with its error text; the preset's name then
            // sends the request.
            AppStart.saveAs("");
            assertTrue(name.isShowing());
            assertEquals(View.VISIBLE, name.findViewById(R.id.error_message_text).getVisibility());
            AppStart.saveAs(preset[0]);
            Intent request = started();
            assertEquals(preset[0], preset[1], request.getStringExtra("width"));
            assertEquals(preset[0], preset[2], request.getStringExtra("height"));
        }
        tap(join, R.id.merge_audio, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Only the width is filled, so the toast asks for the height and the sheet is still the
        // latest dialog, meaning no name dialog opened.
        sheet.findViewById(R.id.chkcustom).performClick();
        ((EditText) sheet.findViewById(R.id.edtWidth)).setText("640");
        sheet.findViewById(R.id.merge_audio1).performClick();
        assertEquals("Please Enter Height", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet == ShadowDialog.getLatestDialog());
    }

    @Test
    public void combineModesClipLimitsAndTheChecksOnEachClip() {
        decodable(clip("red.mp4", "red", 2));
        decodable(clip("blue.mp4", "blue", 2));
        decodable(clip("green.mp4", "green", 2));
        clip("other.mkv", "red", 2);
        // unreadable.mp4 gets no retriever data and small.mp4 is 160x120, so the two are refused
        // with different toasts.
        clip("unreadable.mp4", "red", 2);
        decodable(TestMedia.make(app, TestMedia.dir(Environment.DIRECTORY_MOVIES) + "/small.mp4",
                "-f", "lavfi", "-i", "color=c=red:size=160x120:rate=25:duration=2"));
        CombineVideoModeSelectionActivity modes = (CombineVideoModeSelectionActivity) hubTool(home, R.id.ivVideoEdit, 11);
        // Each tile, found by its id name, must start the preview with the matching video_type;
        // the intent for "3" is kept for the checks below.
        String[][] tiles = {{"vertical_linear", "2vertical"}, {"horizontal_linear", "2horizontal"},
                {"three_linear", "3"}, {"three_linear_1", "2_top_1_bottom"}, {"fifth_linear", "1_left_2_right"},
                {"sixth_linear", "2_left_1_right"}, {"four_linear", "4"}, {"four_linear1", "four_combine_1"},
                {"four_linear2", "four_combine_2"}, {"four_linear3", "four_combine_3"},
                {"four_linear4", "four_combine_4"}, {"four_linear5", "four_combine_5"}};
        Intent three = null;
        for (String[] tile : tiles) {
            tap(modes, app.getResources().getIdentifier(tile[0], "id", app.getPackageName()), 0);
            Intent intent = started();
            assertEquals(tile[0], tile[1], intent.getStringExtra("video_type"));
            three = tile[1].equals("3") ? intent : three;
        }

        // The save menu item opens the collection screen.
        shadowOf(modes).clickMenuItem(R.id.action_savefile);
        assertEquals(NewCollectionActivity.class.getName(), started().getComponent().getClassName());

        CombineVideoPreviewActivity combine = (CombineVideoPreviewActivity) AppStart.start(three);
        pick(combine, R.id.add_video, "red");
        // The three-clip layout refuses to combine with one clip.
        tap(combine, R.id.combine_video, 0);
        assertEquals(app.getString(R.string.required_alert_3), toast());
        pick(combine, R.id.add_video, "other");
        assertEquals(app.getString(R.string.formate_not_match), toast());
        pick(combine, R.id.add_video, "small");
        assertEquals(app.getString(R.string.resolution_alert), toast());
        pick(combine, R.id.add_video, "unreadable");
        assertEquals(app.getString(R.string.resolution_error), toast());
        pick(combine, R.id.add_video, "blue");
        pick(combine, R.id.add_video, "green");
        // After three clips a fourth add is refused, and the list holds exactly three.
        tap(combine, R.id.add_video, 0);
        assertEquals(app.getString(R.string.video_alert_3), toast());
        assertEquals(3, combine.videos.size());

        // removing every clip, the last one too, empties the list on screen
        for (int i = 2; i >= 0; i--) {
            tapIn(row(combine.videoRecycler, i), R.id.cancel_song);
        }
        assertEquals(0, combine.videoRecycler.getAdapter().getItemCount());
        // Measuring and laying out the empty list proves that no rows are left drawn, and the
        // added text is hidden.
        combine.videoRecycler.measure(1080, 100000);
        combine.videoRecycler.layout(0, 0, 1080, 100000);
        assertEquals(0, combine.videoRecycler.getChildCount());
        assertEquals(View.GONE, combine.addedText.getVisibility());
    }

    @Test
    public void extractFrameRangeButtonsStepAndReset() {
        clip("red.mp4", "red", 6);
        ExtractFrameActivity extract = (ExtractFrameActivity) videoTool(7, "red");
        // In a 6 s clip each plus or minus moves its end by 1000 ms, and refresh returns the start
        // to 0 and the end to the clip length, e.g. 0-6000, then 1000-6000, then 2000-6000.
        int[] steps = {R.id.plus_image_start_point, R.id.plus_image_start_point, R.id.minus_image_start_point,
                R.id.minus_image_end_point, R.id.plus_image_end_point, R.id.minus_image_end_point,
                R.id.refresh_image_start_point, R.id.refresh_image_end_point};
        String[] ranges = {"1000-6000", "2000-6000", "1000-6000", "1000-5000", "1000-6000", "1000-5000",
                "0-5000", "0-6000"};
        for (int i = 0; i < steps.length; i++) {
            tap(extract, steps[i], 0);
            assertEquals("step " + i, ranges[i], extract.startFrame + "-" + extract.endFrame);
        }
        assertEquals("00:00", extract.minValueText.getText().toString());
        assertEquals("00:06", extract.maxValueText.getText().toString());
    }

    @Test
    public void gifRangeButtonsStepResetAndTheSizeBarsFollowEachOther() {
        // The GIF tool keeps the same range steps in minValue and maxValue; a left step on the
        // height bar also moves the width, to 304x228.
        decodable(clip("red.mp4", "red", 6));
        CreateGifActivity gif = (CreateGifActivity) videoTool(9, "red");
        int[] steps = {R.id.plus_image_start_point, R.id.plus_image_start_point, R.id.minus_image_start_point,
                R.id.minus_image_end_point, R.id.plus_image_end_point, R.id.minus_image_end_point,
                R.id.refresh_image_start_point, R.id.refresh_image_end_point};
        String[] ranges = {"1000-6000", "2000-6000", "1000-6000", "1000-5000", "1000-6000", "1000-5000",
                "0-5000", "0-6000"};
        for (int i = 0; i < steps.length; i++) {
            tap(gif, steps[i], 0);
            assertEquals("step " + i, ranges[i], gif.minValue + "-" + gif.maxValue);
        }
        gif.height_seek_bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals("304", gif.width_text.getText().toString());
        assertEquals("228", gif.height_text.getText().toString());
    }

    @Test
    public void progressScreensShowTheFailureOfABrokenInput() {
        clip("red.mp4", "red", 2);
        File blue = clip("blue.mp4", "blue", 2);
        VideoJoinPreviewActivity join = (VideoJoinPreviewActivity) hubTool(home, R.id.ivVideoEdit, 0);
        pick(join, R.id.add_audio, "red");
        pick(join, R.id.add_audio, "blue");
        // The clip is overwritten after it was picked, so join fails only when FFmpeg reads it;
        // the fail layout shows, the progress one hides and no output is left.
        broken(blue);
        tap(join, R.id.merge_audio, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.merge_audio1).performClick();
        AppStart.saveAs("joinfail");
        ShowVideoProgressActivity joining = (ShowVideoProgressActivity) AppStart.start(started());
        waitFor(() -> joining.failLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, joining.progressLayout.getVisibility());
        assertTrue(!new File(AppApplication.joinVideoDir, "joinfail.mp4").exists());

        File song = TestMedia.tone(app, TestMedia.dir(Environment.DIRECTORY_MUSIC) + "/tone.mp3");
        AddMusicActivity add = (AddMusicActivity) hubTool(home, R.id.ivVideoEdit, 18);
        pick(add, R.id.add_video, "red");
        pick(add, R.id.add_audio, "tone");
        // The same late break on the song makes the mix fail and leave no output.
        broken(song);
        tap(add, R.id.merge_audio, 0);
        AddMusicPreviewActivity preview = (AddMusicPreviewActivity) AppStart.start(started());
        tap(preview, R.id.cut_now_layout, 0);
        AppStart.saveAs("mixfail");
        NewAddedProgressActivity mixing = (NewAddedProgressActivity) AppStart.start(started());
        waitFor(() -> mixing.failLayout.getVisibility() == View.VISIBLE);
        assertTrue(!new File(AppApplication.addMusicDir, "mixfail.mp4").exists());

        // A broken clip makes extraction end with the fail_message dialog.
        broken(clip("green.mp4", "green", 4));
        ExtractFrameActivity extract = (ExtractFrameActivity) videoTool(7, "green");
        tap(extract, R.id.plus_image_start_point, 0);
        tap(extract, R.id.cut_now_layout, 0);
        waitFor(() -> extract.progressLayout.getVisibility() == View.GONE);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.fail_message), text(failed.getWindow().getDecorView(), R.id.message_text));
    }

    @Test
    public void backWhileAJobRunsAsksAndCancelsIt() {
        // Back during extraction asks to cancel; yes finishes the screen, FFmpeg's list of
        // executions empties and no output folder is left.
        longClip("long.mp4");
        ExtractFrameActivity extract = (ExtractFrameActivity) videoTool(7, "long");
        tap(extract, R.id.plus_image_start_point, 0);
        tap(extract, R.id.cut_now_layout, 0);
        extract.onBackPressed();
        cancelInDialog();
        assertTrue(extract.isFinishing());
        waitFor(() -> FFmpeg.listExecutions().isEmpty());
        assertTrue(!new File(AppApplication.extractFrameDir, "long").exists());

        // Back on the crop progress screen must likewise stop the job and leave no file.
        CropPreviewActivity crop = (CropPreviewActivity) videoTool(19, "long");
        waitFor(() -> crop.progress_layout.getVisibility() == View.GONE);
        tap(crop, R.id.cut_now_layout, 0);
        AppStart.saveAs("cropcancel");
        NewAddedProgressActivity cropping = (NewAddedProgressActivity) AppStart.start(started());
        tap(cropping, R.id.back_arrow, 0);
        cancelInDialog();
        assertTrue(cropping.isFinishing());
        waitFor(() -> FFmpeg.listExecutions().isEmpty());
        assertTrue(!new File(AppApplication.cropVideoDir, "cropcancel.mp4").exists());

        // Join runs the long clip with red, so its job is still running when back is tapped.
        clip("red.mp4", "red", 2);
        VideoJoinPreviewActivity join = (VideoJoinPreviewActivity) hubTool(home, R.id.ivVideoEdit, 0);
        pick(join, R.id.add_audio, "long");
        pick(join, R.id.add_audio, "red");
        tap(join, R.id.merge_audio, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.merge_audio1).performClick();
        AppStart.saveAs("joincancel");
        ShowVideoProgressActivity joining = (ShowVideoProgressActivity) AppStart.start(started());
        tap(joining, R.id.back_arrow, 0);
        cancelInDialog();
        assertTrue(joining.isFinishing());
        waitFor(() -> FFmpeg.listExecutions().isEmpty());
        assertTrue(!new File(AppApplication.joinVideoDir, "joincancel.mp4").exists());
    }

    // ---- steps a user takes ----

    /** From the home screen: the video hub's tool at that position, opened on the video with that title. */
    private Activity videoTool(int position, String title) {
        // hubTool opens the hub's list screen, the tapped row starts the tool for that video, and
        // AppStart.start builds the started activity.
        Activity list = hubTool(home, R.id.ivVideoEdit, position);
        tapRow(list, title);
        return AppStart.start(started());
    }

    /** Taps the add view, picks the row with that title in the list it opens and hands the pick back. */
    private static void pick(Activity screen, int addId, String title) {
        tap(screen, addId, 0);
        Intent request = started();
        Activity list = AppStart.start(request);
        tapRow(list, title);
        // The list runs apart from the caller, so its result code and intent are handed back with
        // receiveResult, as the system would after it finishes.
        shadowOf(screen).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Taps the row with that title in the song or video list. */
    private static void tapRow(Activity list, String title) {
        RecyclerView rows = list.findViewById(R.id.song_recycler);
        // The list fills in the background, so it is polled until the adapter has items; with no
        // matching title the test fails with no row and the title.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView name = row(rows, i).findViewById(R.id.song_name);
            if (name.getText().toString().equals(title)) {
                tap(list, R.id.song_recycler, i);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void tapIn(View row, int id) {
        row.findViewById(id).performClick();
        // The click may post work, so the main looper is idled before the test reads the list
        // again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Drags the row by its handle until it lies over the other row, and lets go. */
    private static void drag(RecyclerView list, int from, int to) {
        View row = row(list, from);
        View handle = row.findViewById(R.id.reorder);
        // The touch point is the centre of the reorder handle in list coordinates, and dy is whole
        // row heights, e.g. from 1 to 0 it is one row height upward, moved half first and then in
        // full.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        float dy = (to - from) * row.getHeight();
        touchThenIdle(list, MotionEvent.ACTION_DOWN, x, y);
        touchThenIdle(list, MotionEvent.ACTION_MOVE, x, y + dy / 2);
        touchThenIdle(list, MotionEvent.ACTION_MOVE, x, y + dy);
        touchThenIdle(list, MotionEvent.ACTION_UP, x, y + dy);
    }

    /** A touch, then the main looper runs what it posted (the crop frame and the row drag move on posts). */
    private static void touchThenIdle(View view, int action, float x, float y) {
        touch(view, action, x, y);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The open "cancel this process?" dialog: answers yes. */
    private void cancelInDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is checked first, so that a different dialog fails the test instead of being
        // confirmed.
        assertEquals(app.getString(R.string.cancel_process_alert), text(dialog.getWindow().getDecorView(), R.id.message_text));
        dialog.findViewById(R.id.ok_text).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ---- media ----

    /** A 320x240 clip of one colour with a tone, in Movies, indexed. */
    private File clip(String name, String colour, int seconds) {
        // -shortest ends the output at the shorter input, so both tracks last the given seconds.
        return TestMedia.make(app, TestMedia.dir(Environment.DIRECTORY_MOVIES) + "/" + name,
                "-f", "lavfi", "-i", "color=c=" + colour + ":size=320x240:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest");
    }

    /** A 20 minute clip, so that its jobs are still running when the user presses back. */
    private File longClip(String name) {
        File part = new File(app.getCacheDir(), "part.mp4");
        // A 4 s part is encoded once, then looped 299 times more with -c copy: 300 * 4 s = 1200 s
        // = 20 min without encoding it all.
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:size=320x240:rate=25:duration=4",
                "-f", "lavfi", "-i", "sine=duration=4", "-shortest", part.getPath());
        return TestMedia.make(app, TestMedia.dir(Environment.DIRECTORY_MOVIES) + "/" + name,
                "-stream_loop", "299", "-i", part.getPath(), "-c", "copy");
    }

    /** The file's content is no media any more. */
    private static void broken(File file) {
        try {
            // Replacing the content with plain text keeps the path and the MediaStore row but
            // gives FFmpeg nothing it can read.
            java.nio.file.Files.write(file.toPath(), "not a media file".getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's decoder: MediaMetadataRetriever gives the file's frame size and duration. */
    private static void decodable(File file) {
        String[] size = probe(file, "v:0", "stream=width,height").split(",");
        // One blank bitmap of the probed size is registered for the times -1, 0 and 1, and then
        // the duration is added through metadata.
        Bitmap frame = Bitmap.createBitmap(Integer.parseInt(size[0]), Integer.parseInt(size[1]), Bitmap.Config.ARGB_8888);
        for (long time : new long[]{-1, 0, 1}) {
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), time, frame);
        }
        metadata(file);
    }

    /** The phone's decoder: MediaMetadataRetriever gives the file's duration. */
    private static void metadata(File file) {
        // ffprobe gives seconds as a decimal, while the retriever's duration is whole milliseconds
        // as text, e.g. 2.0 s becomes "2000".
        long ms = Math.round(duration(file) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
    }

    /** The mean colour of the frame at that second (after the filter, if any). */
    private static int[] rgb(File file, String second, String... filter) {
        // scale=1:1 shrinks the frame to one pixel, so its three rgb24 bytes are about the frame's
        // mean colour; & 0xff turns Java's signed bytes into 0 to 255.
        String vf = (filter.length > 0 ? filter[0] + "," : "") + "scale=1:1";
        byte[] bytes = TestMedia.frame(file, second, vf);
        return new int[]{bytes[0] & 0xff, bytes[1] & 0xff, bytes[2] & 0xff};
    }
}
