/*
 * Robolectric tests for the watermark screen opened from the home screen. Before each test,
 * FFmpeg's lavfi source writes a 6-second black clip with a sine tone, so any colour in the output
 * can only come from the watermark. Each test drives the screen's range buttons, text settings,
 * colour picker or image picker, then saves through the name dialog. The saved file is checked by
 * decoding single frames and probing its streams. tearDown cancels native FFmpeg work so a run
 * cannot leak into the next test.
 */
package jp.gartenia.android.video_editor_pro;

import static jp.gartenia.android.video_editor_pro.AppStart.openTool;
import static jp.gartenia.android.video_editor_pro.AppStart.saveAs;
import static jp.gartenia.android.video_editor_pro.AppStart.start;
import static jp.gartenia.android.video_editor_pro.AppStart.started;
import static jp.gartenia.android.video_editor_pro.AppStart.tap;
import static jp.gartenia.android.video_editor_pro.AppStart.text;
import static jp.gartenia.android.video_editor_pro.AppStart.toast;
import static jp.gartenia.android.video_editor_pro.AppStart.touch;
import static jp.gartenia.android.video_editor_pro.AppStart.waitFor;
import static jp.gartenia.android.video_editor_pro.TestMedia.duration;
import static jp.gartenia.android.video_editor_pro.TestMedia.frame;
import static jp.gartenia.android.video_editor_pro.TestMedia.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.text.Layout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.arthenica.mobileffmpeg.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Activity.SelectImageActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

/** The watermark screen from the video hub: range, text and image watermarks, and the saved clip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkTest {

    /**
     * Opened fresh in setUp and shared by the tests and the save helper.
     */
    private ShowWatermarkPreviewActivity screen;

    @Before
    public void setUp() {
        Activity home = AppStart.home();
        // The clip is black, 320x240 at 25 fps, and 6 s long, so it gives a range of 0 to 6000 ms
        // and a dark background for colour checks.
        TestMedia.make(home, TestMedia.dir(Environment.DIRECTORY_MOVIES) + "/dark.mp4",
                "-f", "lavfi", "-i", "color=black:size=320x240:rate=25:duration=6",
                "-f", "lavfi", "-i", "sine=duration=6", "-shortest");
        screen = (ShowWatermarkPreviewActivity) openTool(home, R.id.ivVideoEdit, 22);
    }

    @After
    public void tearDown() {
        // Stops any FFmpeg run still in progress when a test ends, whether it passed or failed.
        Config.nativeFFmpegCancel(0L);
    }

    @Test
    public void textWatermarkIsWrittenOverTheChosenRange() {
        // Range 1 s .. 4 s with the ±1 s buttons.
        tap(screen, R.id.start_plus, 0);
        tap(screen, R.id.start_plus, 0);
        tap(screen, R.id.start_minus, 0);
        // The start goes 0, 1, 2 and back to 1 s; the end now drops from the clip's 6 s to 5 s and
        // then to 4 s.
        tap(screen, R.id.end_minus, 0);
        tap(screen, R.id.end_minus, 0);
        assertEquals("00:01", text(screen.getWindow().getDecorView(), R.id.start_time_text));
        assertEquals("00:04", text(screen.getWindow().getDecorView(), R.id.end_time_text));

        // Text, bold font, left alignment and a green from the colour picker.
        tap(screen, R.id.add_text_layout, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_setting_layout).getVisibility());
        screen.watermarkText.setText("HI");
        ((Spinner) screen.findViewById(R.id.font_spinner)).setSelection(1);
        // Idling the main looper lets the spinner's selection callback run before the typeface is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Typeface.DEFAULT_BOLD, screen.watermarkText.getTypeface());
        tap(screen, R.id.align_left, 0);
        assertEquals(Gravity.LEFT, screen.watermarkText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        tap(screen, R.id.text_color_image, 0);
        // Column 4 of the first row is the swatch this test expects to be pure green.
        pickColour(4, 0);
        assertEquals(Color.GREEN, screen.textColor);
        tap(screen, R.id.apply_text, 0);
        assertEquals("HI", screen.textSticker.r);
        assertEquals(Layout.Alignment.ALIGN_NORMAL, screen.textSticker.q);
        assertEquals(Color.GREEN, screen.textSticker.n.getColor());
        assertEquals(1, screen.stickerView.e.size());

        File out = save("marked");
        // The output keeps the full 6 s: the range limits where the mark appears, not the length
        // of the clip.
        assertEquals("6.0", String.format("%.1f", duration(out)));
        int[] inside = brightest(out, 2.5);
        // At 2.5 s, inside the 1–4 s range, the greenest pixel must be clearly green and not
        // white.
        assertTrue(inside[1] > 150 && inside[0] < 100 && inside[2] < 100);
        // Outside the range, the green channel divided by 40 being 0 means a value below 40, which
        // is near black but allows for encoder noise.
        assertEquals(0, brightest(out, 0.5)[1] / 40);
        assertEquals(0, brightest(out, 4.5)[1] / 40);
        assertTrue(new File(AppApplication.watermarkTempDir, "watermark.png").isFile());
    }

    @Test
    public void imageWatermarkIsPickedFromThePicturesAndWritten() {
        TestMedia.make(screen, TestMedia.dir(Environment.DIRECTORY_PICTURES) + "/logo.png",
                "-f", "lavfi", "-i", "color=red:size=64x48", "-frames:v", "1");
        tap(screen, R.id.add_image_layout, 0);
        // The picker request is captured so its result can be delivered back with the same intent.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("watermark", pick.getStringExtra("from_where"));
        SelectImageActivity picker = (SelectImageActivity) start(pick);
        // Tapping position 0 selects the only picture, logo.png, and finishes the picker with a
        // result.
        tap(picker, R.id.song_recycler, 0);
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(screen.watermarkImagePath.endsWith("/logo.png"));
        assertEquals(1, screen.stickerView.e.size());

        File out = save("logo");
        // The centre of the 320x240 frame at 3 s must be red, so the logo covers the middle of the
        // picture.
        int[] centre = pixel(out, 3, 160, 120);
        assertTrue(centre[0] > 200 && centre[1] < 60 && centre[2] < 60);
        // The probe prints one codec name per line, so the joined string shows that one video
        // stream and one audio stream survive.
        assertEquals("h264,aac", probe(out, "stream=codec_name").replace('\n', ','));
    }

    @Test
    public void watermarkChecksWhatItNeedsAndKeepsTheRangeInTheClip() {
        // No watermark chosen: Save only pauses; a text watermark without text, an image
        // watermark without image are refused.
        tap(screen, R.id.save_layout, 0);
        // With nothing chosen, Save opens no name dialog.
        assertNull(ShadowDialog.getLatestDialog());
        tap(screen, R.id.add_text_layout, 0);
        tap(screen, R.id.save_layout, 0);
        assertEquals(screen.getString(R.string.add_text_alert), toast());
        tap(screen, R.id.apply_text, 0);
        // Applying empty text adds no sticker.
        assertEquals(0, screen.stickerView.e.size());
        tap(screen, R.id.add_image_layout, 0);
        tap(screen, R.id.save_layout, 0);
        assertEquals(screen.getString(R.string.watermark_image_alert_txt), toast());

        // The start moves up only while 2 s stay; the end not past the clip; the resets.
        for (int i = 0; i < 5; i++) {
            tap(screen, R.id.start_plus, 0);
        }
        // The values are milliseconds. The start moves 1, 2, 3, 4 s, and the fifth tap is refused
        // because at least 2 s must stay before the 6 s end.
        assertEquals(4000L, screen.rangeSeekbar.getSelectedMinValue());
        for (int i = 0; i < 3; i++) {
            tap(screen, R.id.end_plus, 0);
        }
        assertEquals(6000L, screen.rangeSeekbar.getSelectedMaxValue());
        tap(screen, R.id.start_reset, 0);
        assertEquals(0L, screen.rangeSeekbar.getSelectedMinValue());
        for (int i = 0; i < 5; i++) {
            tap(screen, R.id.end_minus, 0);
        }
        // With the start at 0, the end moves 5, 4, 3, 2 s, and the fifth tap stops at the 2 s gap.
        assertEquals(2000L, screen.rangeSeekbar.getSelectedMaxValue());
        tap(screen, R.id.end_reset, 0);
        assertEquals(6000L, screen.rangeSeekbar.getSelectedMaxValue());

        // An empty name keeps the name dialog open.
        screen.watermarkText.setText("X");
        // Setting the text and type directly lets Save pass its checks and reach the name dialog.
        screen.watermarkType = 2;
        tap(screen, R.id.save_layout, 0);
        saveAs("");
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.error_message_text).getVisibility());
        // The progress layout stays hidden, so no export started.
        assertEquals(View.GONE, screen.progressLayout.getVisibility());
    }

    /** Taps the swatch in column, row of the open colour picker, then its OK. */
    private static void pickColour(int column, int row) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay out, so the picker has a real width and height to divide.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = find(dialog.getWindow().getDecorView(), p3.c_2.class);
        float x = (column + 0.5f) * picker.getWidth() / 12f;
        // The picker is treated as 12 columns by 5 rows, and the touch lands in the centre of a
        // cell. For example, column 4 on a 240-pixel width gives x = 4.5 × 240 / 12 = 90.
        float y = (row + 0.5f) * picker.getHeight() / 5f;
        touch(picker, MotionEvent.ACTION_DOWN, x, y);
        touch(picker, MotionEvent.ACTION_UP, x, y);
        // The positive button confirms the touched colour.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first, parents before children, and returns the first view of the given
     * class, or null if there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps Save, names the clip and waits for the player the saved clip opens in. */
    private File save(String name) {
        tap(screen, R.id.save_layout, 0);
        saveAs(name);
        // The export runs asynchronously, and the hidden progress layout marks its end.
        waitFor(() -> screen.progressLayout.getVisibility() == View.GONE);
        assertEquals(screen.getString(R.string.save_succefully), toast());
        Intent play = started();
        assertEquals(PlayNowActivity.class.getName(), play.getComponent().getClassName());
        // The player must receive the absolute path of name + ".mp4" inside the watermark
        // directory.
        File out = new File(AppApplication.watermarkDir, name + ".mp4");
        assertEquals(out.getAbsolutePath(), play.getStringExtra("play_path"));
        return out;
    }

    /** The RGB of the pixel at x, y of the clip's frame at that second. */
    private static int[] pixel(File clip, double second, int x, int y) {
        // The crop keeps a single pixel at x, y, and rgb24 gives exactly three bytes for it.
        byte[] rgb = frame(clip, String.valueOf(second), "format=rgb24,crop=1:1:" + x + ":" + y);
        // Masking with 255 turns Java's signed bytes into 0–255 values.
        return new int[]{rgb[0] & 255, rgb[1] & 255, rgb[2] & 255};
    }

    /** The RGB of the frame's pixel with the strongest green (all zero for a black frame). */
    private static int[] brightest(File clip, double second) {
        byte[] rgb = frame(clip, String.valueOf(second), "null");
        int best = 0;
        // The loop steps three bytes per pixel, and the bound skips any incomplete trailing
        // triple.
        for (int i = 0; i + 2 < rgb.length; i += 3) {
            // The strict comparison keeps the first of equally green pixels. If every green byte
            // is 0, the first pixel is returned, which is why a black frame yields zeros.
            if ((rgb[i + 1] & 255) > (rgb[best + 1] & 255)) {
                best = i;
            }
        }
        return new int[]{rgb[best] & 255, rgb[best + 1] & 255, rgb[best + 2] & 255};
    }
}
