/*
 * Drives each audio tool screen end to end under Robolectric. Every test starts from the home
 * activity made in setUp and opens a tool through the audio hub. It then works the tool's controls
 * with the AppStart tap, touch and seek helpers and names the output through saveAs. Finally it
 * waits for the result dialog or the progress screen and measures the written file with
 * TestMedia.probe and duration. The tone that setUp writes to the music folder is the shared
 * source, and song() adds tones whose modified time sets their order in the song picker.
 * stopFFmpeg asks ffmpeg to cancel after every test.
 */
package jp.gartenia.android.video_editor_pro;

import static jp.gartenia.android.video_editor_pro.AppStart.hubTool;
import static jp.gartenia.android.video_editor_pro.AppStart.openTool;
import static jp.gartenia.android.video_editor_pro.AppStart.saveAs;
import static jp.gartenia.android.video_editor_pro.AppStart.seek;
import static jp.gartenia.android.video_editor_pro.AppStart.started;
import static jp.gartenia.android.video_editor_pro.AppStart.tap;
import static jp.gartenia.android.video_editor_pro.AppStart.text;
import static jp.gartenia.android.video_editor_pro.AppStart.toast;
import static jp.gartenia.android.video_editor_pro.AppStart.touch;
import static jp.gartenia.android.video_editor_pro.AppStart.waitFor;
import static jp.gartenia.android.video_editor_pro.TestMedia.duration;
import static jp.gartenia.android.video_editor_pro.TestMedia.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

import jp.gartenia.android.video_editor_pro.Activity.*;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import model.AudioItem;
import ui.ProgressDialogHolder;

/** The audio tools, each run from the home screen through the audio hub to its result. */
@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest {

    private Activity home;
    private Application app;
    /**
     * Path of the shared music folder; setUp writes tone.mp3 here, and song() and the join and mix
     * tests add more files beside it.
     */
    private String music;

    /**
     * Runs before each test: a new home screen, then tone.mp3 in the music folder. The bitrate and
     * omit tests measure that file as the source.
     */
    @Before
    public void setUp() {
        home = AppStart.home();
        app = RuntimeEnvironment.getApplication();
        music = TestMedia.dir(Environment.DIRECTORY_MUSIC);
        TestMedia.tone(app, music + "/tone.mp3");
    }

    /**
     * Runs after each test, including failed ones, and asks native ffmpeg to cancel with execution
     * id 0.
     */
    @After
    public void stopFFmpeg() {
        Config.nativeFFmpegCancel(0);
    }

    /**
     * Cuts the range from 0 to 2000 ms and follows the result dialog's OK into the player.
     */
    @Test
    public void cutWritesTheChosenRangeAndItsDialogOpensTheFile() {
        CutAudioActivity cut = (CutAudioActivity) openTool(home, R.id.ivAudioEdit, 1);
        CrystalRangeSeekbar bar = cut.rangeSeekbar;
        // The end thumb starts at the bar's right edge. Dragging it to x(bar, 2000) leaves the
        // range 0 to 2000 ms, so the written cut must last about 2 s.
        drag(bar, bar.getWidth(), x(bar, 2000));
        tap(cut, R.id.cut_now_layout, 0);
        saveAs("cut");
        // The result dialog replaces the progress dialog held in ProgressDialogHolder, so a newer
        // latest dialog marks the end of the run.
        waitFor(() -> ShadowDialog.getLatestDialog() != ProgressDialogHolder.dialog);
        assertFalse(ProgressDialogHolder.dialog.isShowing());
        File out = new File(AppApplication.cutAudioDir, "cut.mp3");
        assertEquals(2.0, duration(out), 0.2);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.save_succefully), text(result.getWindow().getDecorView(), R.id.message_text));
        // OK must both start PlayNowActivity with the cut's path in play_path and dismiss the
        // dialog.
        result.findViewById(R.id.ok_text).performClick();
        Intent play = started();
        assertEquals(PlayNowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(out.getPath(), play.getStringExtra("play_path"));
        assertFalse(result.isShowing());
    }

    /**
     * Converts with the format row at 1, which the asserts show gives a WAV of 16-bit
     * little-endian PCM, then uses the progress screen's play, share and home buttons. It ends
     * with a second run under the same name.
     */
    @Test
    public void convertWritesTheChosenFormatAndTheResultCardPlaysSharesAndGoesHome() {
        ConvertAudioActivity convert = (ConvertAudioActivity) openTool(home, R.id.ivAudioEdit, 2);
        // The format row at 0 is disabled, so the test picks row 1 instead.
        assertFalse(row(convert, R.id.formate_type_recyceler, 0).findViewById(R.id.item_title).isEnabled());
        row(convert, R.id.formate_type_recyceler, 1).findViewById(R.id.item_title).performClick();
        tap(convert, R.id.convert_now_layout, 0);
        saveAs("converted");
        // After saveAs the tool starts ShowProgressActivity. The test creates it from that intent
        // and waits for its song layout, which appears once the run has finished.
        ShowProgressActivity progress = (ShowProgressActivity) AppStart.start(started());
        waitFor(() -> progress.songLayout.getVisibility() == View.VISIBLE);
        File out = new File(AppApplication.convertAudioDir, "converted.wav");
        assertEquals("pcm_s16le", probe(out, "stream=codec_name"));
        assertEquals(4.0, duration(out), 0.2);
        // The regex takes 90 to 100 percent, e.g. "97%" or "100%", not one exact final count.
        assertTrue(progress.progressCountText.getText().toString().matches("(9\\d|100)%"));
        assertEquals(out.getPath(), progress.songPathText.getText().toString());

        tap(progress, R.id.play_layout, 0);
        assertEquals(out.getPath(), started().getStringExtra("play_path"));
        tap(progress, R.id.share_layout, 0);
        // shared() resolves the share chooser's stream back to a file path through MediaStore, so
        // this proves the share points at the converted file.
        assertEquals(out, shared());
        tap(progress, R.id.clear_button2, 0);
        // clear_button2 leads back to StartActivity.
        assertEquals(StartActivity.class.getName(), started().getComponent().getClassName());

        // With "converted" and "converted1" taken, the next number is 2.
        TestMedia.tone(app, AppApplication.convertAudioDir + "/converted1.wav");
        ConvertAudioActivity again = (ConvertAudioActivity) openTool(home, R.id.ivAudioEdit, 2);
        row(again, R.id.formate_type_recyceler, 1).findViewById(R.id.item_title).performClick();
        tap(again, R.id.convert_now_layout, 0);
        saveAs("converted");
        ShowProgressActivity second = (ShowProgressActivity) AppStart.start(started());
        waitFor(() -> second.songLayout.getVisibility() == View.VISIBLE);
        // outputPath holds the name the screen chose after finding converted.wav and
        // converted1.wav on disk.
        assertEquals(new File(AppApplication.convertAudioDir, "converted2.wav").getPath(), second.outputPath);
    }

    /**
     * Removes the range from 1500 to 2500 ms. The run then stops on the failure layout at its join
     * step, and the two pieces it wrote stay behind.
     */
    @Test
    public void omitCutsOutTheRangeAndItsJoinStepEndsOnTheFailureLayout() {
        OmitAudioActivity omit = (OmitAudioActivity) openTool(home, R.id.ivAudioEdit, 3);
        CrystalRangeSeekbar bar = omit.rangeSeekbar;
        // The start thumb moves first from the left edge to 1500 ms, then the end thumb from the
        // right edge to 2500 ms.
        drag(bar, 0, x(bar, 1500));
        drag(bar, bar.getWidth(), x(bar, 2500));
        tap(omit, R.id.cut_now_layout, 0);
        saveAs("omitted");
        ShowProgressActivity progress = (ShowProgressActivity) AppStart.start(started());
        waitFor(() -> progress.failLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.songLayout.getVisibility());
        // No omitted.mp3 exists, yet the pieces stay in omitAudioDir. The first lasts about 1 s,
        // and the second lasts the source's length minus 2 s, within 0.2 s.
        assertFalse(new File(AppApplication.omitAudioDir, "omitted.mp3").exists());
        assertEquals(1.0, duration(new File(AppApplication.omitAudioDir, "tone1.mp3")), 0.2);
        assertEquals(duration(new File(music, "tone.mp3")) - 2, duration(new File(AppApplication.omitAudioDir, "tone2.mp3")), 0.2);
    }

    /**
     * Splits at 2 s into two named parts and shares the first.
     */
    @Test
    public void splitWritesTwoPartsAtThePoint() {
        SplitAudioActivity split = (SplitAudioActivity) openTool(home, R.id.ivAudioEdit, 4);
        tap(split, R.id.plus_image_start_point, 0);
        tap(split, R.id.plus_image_start_point, 0);
        tap(split, R.id.minus_image_start_point, 0);
        tap(split, R.id.plus_image_start_point, 0);
        // Plus, plus, minus, plus steps the point 0, 1, 2, 1, 2 s, so the label reads 00:02.
        assertEquals("00:02", split.minValueText.getText().toString());
        tap(split, R.id.cut_now_layout, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext2)).setText("second");
        // The second part's name was typed into its own field above. saveAs then enters the first
        // name and submits the dialog.
        saveAs("first");
        ShowSplitProgressActivity progress = (ShowSplitProgressActivity) AppStart.start(started());
        waitFor(() -> progress.songLayout.getVisibility() == View.VISIBLE);
        File first = new File(AppApplication.splitAudioDir, "first.mp3");
        assertEquals(2.0, duration(first), 0.2);
        // Both parts last about 2 s, which also shows the source is about 4 s long.
        assertEquals(2.0, duration(new File(AppApplication.splitAudioDir, "second.mp3")), 0.2);
        tap(progress, R.id.share_layout, 0);
        assertEquals(first, shared());
    }

    /**
     * The source rate is the probed bit_rate divided by 1000 with integer division. For example,
     * 128000 gives "128 kb/s" and a seek bar max of 128.
     */
    @Test
    public void bitrateShowsTheSourceRateAndReencodesAtTheChosenOne() {
        AudioBitrateActivity bitrate = (AudioBitrateActivity) openTool(home, R.id.ivAudioEdit, 5);
        int source = Integer.parseInt(probe(new File(music, "tone.mp3"), "format=bit_rate")) / 1000;
        assertEquals(source + " kb/s", bitrate.originalBitrateText.getText().toString());
        assertEquals(source, bitrate.rangeSeekBar.getMax());
        seek(bitrate.rangeSeekBar, 32);
        tap(bitrate, R.id.cut_now_layout, 0);
        saveAs("low");
        ShowProgressActivity progress = (ShowProgressActivity) AppStart.start(started());
        waitFor(() -> progress.songLayout.getVisibility() == View.VISIBLE);
        File out = new File(AppApplication.bitrateAudioDir, "low.mp3");
        // The re-encoded file must come out within 1 kb/s of the 32 picked on the bar.
        assertEquals(32, Integer.parseInt(probe(out, "format=bit_rate")) / 1000, 1);
    }

    /**
     * Sets speed and pitch and checks the preview player and the extras handed on. The run itself
     * ends on the failure layout with no file written.
     */
    @Test
    public void speedPreviewsTheBarsAndItsHiddenFilterEndsOnTheFailureLayout() {
        AudioSpeedActivity speed = (AudioSpeedActivity) openTool(home, R.id.ivAudioEdit, 6);
        seek(speed.speedSeekBar, 100);
        seek(speed.pitchSeekBar, 70);
        // Speed progress 100 shows and plays as 1.5, and pitch progress 70 plays as 1.2. The same
        // numbers reach the intent as tempo and pitch.
        assertEquals("1.5", speed.speedText.getText().toString());
        assertEquals(1.5f, speed.player.getPlaybackParameters().speed, 0.001);
        assertEquals(1.2f, speed.player.getPlaybackParameters().pitch, 0.001);
        tap(speed, R.id.cut_now_layout, 0);
        saveAs("fast");
        Intent intent = started();
        assertEquals(1.5f, intent.getFloatExtra("tempo", 0), 0.001);
        assertEquals(1.2f, intent.getFloatExtra("pitch", 0), 0.001);
        ShowProgressActivity progress = (ShowProgressActivity) AppStart.start(intent);
        waitFor(() -> progress.failLayout.getVisibility() == View.VISIBLE);
        assertFalse(new File(AppApplication.speedAudioDir, "fast.mp3").exists());
    }

    /**
     * Reverse has no controls, so the test goes straight to cut_now_layout, then checks for the
     * failure layout, a hidden song layout and no reversed.mp3.
     */
    @Test
    public void reverseWithItsHiddenFilterEndsOnTheFailureLayout() {
        ReverseAudioActivity reverse = (ReverseAudioActivity) openTool(home, R.id.ivAudioEdit, 7);
        tap(reverse, R.id.cut_now_layout, 0);
        saveAs("reversed");
        ShowProgressActivity progress = (ShowProgressActivity) AppStart.start(started());
        waitFor(() -> progress.failLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.songLayout.getVisibility());
        assertFalse(new File(AppApplication.reverseAudioDir, "reversed.mp3").exists());
    }

    /**
     * Builds a join list of three songs, removes one, reorders the rest by dragging, and joins
     * them.
     */
    @Test
    public void joinAddsReordersRemovesAndJoinsIntoOneMp3() {
        // Ranks 3, 2 and 1 put a, b and "c, calm" in rows 0, 1 and 2 of the picker. The comma in
        // the last title must pass through unchanged.
        song("a", 1, 3);
        song("b", 2, 2);
        song("c, calm", 3, 1);
        JoinPreviewActivity join = (JoinPreviewActivity) hubTool(home, R.id.ivAudioEdit, 0);
        addSong(join, 0);
        addSong(join, 1);
        addSong(join, 2);
        // Removing row 1 drops b and leaves a then "c, calm". Dragging row 1 onto row 0 then puts
        // "c, calm" first.
        row(join, R.id.song_recycler, 1).findViewById(R.id.cancel_song).performClick();
        dragRow(join.songRecycler, 1, 0);
        assertEquals("c, calm", join.songs.get(0).title);
        tap(join, R.id.merge_audio, 0);
        saveAs("joined");
        Intent intent = started();
        // The list handed to the progress screen must already be in the dragged order.
        ArrayList<AudioItem> handed = intent.getParcelableArrayListExtra("selected_song_list");
        assertEquals("c, calm", handed.get(0).title);
        assertEquals("a", handed.get(1).title);
        ShowProgressActivity progress = (ShowProgressActivity) AppStart.start(intent);
        waitFor(() -> progress.songLayout.getVisibility() == View.VISIBLE);
        File out = new File(AppApplication.joinAudioDir, "joined.mp3");
        assertEquals("mp3", probe(out, "stream=codec_name"));
        // The join keeps "c, calm" (3 s) and a (1 s), so it lasts 4 s within 0.2 s.
        assertEquals(4.0, duration(out), 0.2);
    }

    /**
     * Picks two songs for the mixer and checks that the preview plays both at their set volumes.
     * The run then ends on the failure layout.
     */
    @Test
    public void mixPlaysBothSongsWithTheirVolumesAndItsHiddenFilterEndsOnTheFailureLayout() {
        song("a", 1, 2);
        song("b", 2, 1);
        // Robolectric's MediaPlayer shadow needs media info registered for a data source before it
        // can play it. Each song gets a 1000 ms length and no preparation delay.
        for (String name : new String[]{"a", "b"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music + "/" + name + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        MixAudioActivity mix = (MixAudioActivity) hubTool(home, R.id.ivAudioEdit, 9);
        addSong(mix, 0);
        addSong(mix, 1);
        tap(mix, R.id.merge_audio, 0);
        AudioMixPreviewActivity preview = (AudioMixPreviewActivity) AppStart.start(started());
        // Idling the main looper lets both players start before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.playerFirst.isPlaying());
        assertTrue(preview.playerSecond.isPlaying());
        // Seek progress 100 shows 1.5 and sets the first player's left volume to 1.5.
        seek(preview.seekBarFirst, 100);
        assertEquals("1.5", preview.speedTextFirst.getText().toString());
        assertEquals(1.5f, ((ShadowMediaPlayer) Shadow.extract(preview.playerFirst)).getLeftVolume(), 0.001);
        // After one minus tap on the second song, the intent carries 0.99 as second_volume.
        tap(preview, R.id.minus_image_second, 0);
        tap(preview, R.id.mix_audio, 0);
        saveAs("mixed");
        Intent intent = started();
        assertEquals(1.5f, intent.getFloatExtra("first_volume", 0), 0.001);
        assertEquals(0.99f, intent.getFloatExtra("second_volume", 0), 0.001);
        ShowProgressActivity progress = (ShowProgressActivity) AppStart.start(intent);
        waitFor(() -> progress.failLayout.getVisibility() == View.VISIBLE);
        assertFalse(new File(AppApplication.mixAudioDir, "mixed.mp3").exists());
    }

    /**
     * Speaks at the rate and pitch set on the bars, then saves to a WAV. The file is only scanned
     * and reported once the engine says it is done.
     */
    @Test
    public void textToSpeechSpeaksAtNormalRateAndSavesAWav() {
        TextToSpeechActivity tts = (TextToSpeechActivity) hubTool(home, R.id.ivAudioEdit, 10);
        ShadowTextToSpeech voice = Shadow.extract(tts.textToSpeech);
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The framework keeps speech rate and pitch in this Bundle as hundredths. So 100 means
        // 1.0, 150 means 1.5 (speed progress 14) and 50 means 0.5 (pitch progress 4).
        Bundle params = ReflectionHelpers.getField(tts.textToSpeech, "mParams");
        assertEquals(100, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(100, params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
        seek(tts.speedSeekBar, 14);
        assertEquals(150, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        seek(tts.pitchSeekBar, 4);
        assertEquals(50, params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
        tts.inputEditText.setText("hello there");
        tap(tts, R.id.speak_now_layout, 0);
        // Speak hands the typed text to the engine unchanged.
        assertEquals("hello there", voice.getLastSpokenText());
        tap(tts, R.id.save_layout, 0);
        // as on a phone, the engine reports the file done after synthesizeToFile has returned
        System.setProperty("robolectric.enableShadowTtsSynthesisToFileCallbackSuppression", "true");
        // The finally clears the property even when saveAs throws, so no later test runs with the
        // done callback held back.
        try {
            saveAs("greeting");
        } finally {
            System.clearProperty("robolectric.enableShadowTtsSynthesisToFileCallbackSuppression");
        }
        File out = new File(AppApplication.textToSpeechDir, "greeting.wav");
        assertEquals(out, voice.getLastSynthesizeToFile());
        assertTrue(out.isFile());
        // what the save queued on AsyncTask's serial queue has run: nothing is scanned before done
        FutureTask<Void> queuedAfter = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs one task at a time in order, so once this empty task is done, all
        // earlier tasks have run.
        AsyncTask.SERIAL_EXECUTOR.execute(queuedAfter);
        waitFor(queuedAfter::isDone);
        // Runs whatever those tasks posted to the main thread before the scan is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(out.getPath()));
        // Reports the utterance done, as the engine would. Only after this do the scan and the
        // saved dialog follow.
        voice.getUtteranceProgressListener().onDone("hello there");
        waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().contains(out.getPath()));
        Dialog saved = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.save_succefully), text(saved.getWindow().getDecorView(), R.id.message_text));
        // OK on the saved dialog opens the WAV's path in the player.
        saved.findViewById(R.id.ok_text).performClick();
        assertEquals(out.getPath(), started().getStringExtra("play_path"));
    }

    /**
     * Each refusal shows a toast or an inline error and never starts ffmpeg.
     */
    @Test
    public void toolsRefuseAMissingRangeFormatOrFileName() {
        CutAudioActivity cut = (CutAudioActivity) openTool(home, R.id.ivAudioEdit, 1);
        // With the whole length still selected, cut refuses and opens no name dialog.
        tap(cut, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.select_range_error), toast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // One plus tap moves the start to 1000 ms, and that is enough for the range to count as
        // chosen.
        tap(cut, R.id.plus_image_start_point, 0);
        tap(cut, R.id.cut_now_layout, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name keeps the dialog open with its error text shown, and FFmpeg lists no
        // execution.
        saveAs("");
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());
        assertTrue(FFmpeg.listExecutions().isEmpty());

        ConvertAudioActivity convert = (ConvertAudioActivity) openTool(home, R.id.ivAudioEdit, 2);
        tap(convert, R.id.convert_now_layout, 0);
        assertEquals(app.getString(R.string.select_formate_error), toast());
        // The latest dialog is still the cut's, so convert opened no name dialog without a chosen
        // format.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * Each button moves its thumb by 1000 ms and seeks the preview player to it. The refresh
     * buttons put the thumbs back at the ends.
     */
    @Test
    public void cutButtonsMoveTheRangeAndThePreview() {
        CutAudioActivity cut = (CutAudioActivity) openTool(home, R.id.ivAudioEdit, 1);
        CrystalRangeSeekbar bar = cut.rangeSeekbar;
        // Records the initial end value so the minus and refresh steps can be checked against it.
        long end = (long) bar.getSelectedMaxValue();
        tap(cut, R.id.plus_image_start_point, 0);
        assertEquals(1000L, bar.getSelectedMinValue());
        assertEquals(1000L, cut.player.getCurrentPosition());
        tap(cut, R.id.minus_image_end_point, 0);
        assertEquals(end - 1000, bar.getSelectedMaxValue());
        assertEquals(end - 1000, cut.player.getCurrentPosition());
        assertEquals("00:01", cut.minValueText.getText().toString());
        // Refreshing the end only restores the end value, so the start stays at 1000.
        tap(cut, R.id.refresh_image_end_point, 0);
        assertEquals(1000L, bar.getSelectedMinValue());
        assertEquals(end, bar.getSelectedMaxValue());
        tap(cut, R.id.refresh_image_start_point, 0);
        assertEquals(0L, bar.getSelectedMinValue());
        assertEquals(0L, cut.player.getCurrentPosition());
        // At 0 a minus tap leaves the start at 0 rather than going below it.
        tap(cut, R.id.minus_image_start_point, 0);
        assertEquals(0L, bar.getSelectedMinValue());
    }

    /**
     * Back while a cut is pending asks first. Cancel keeps the screen, and OK finishes it, stops
     * the run and leaves no output file.
     */
    @Test
    public void backDuringACutAsksAndCancelsTheRunOnOk() {
        CutAudioActivity cut = (CutAudioActivity) openTool(home, R.id.ivAudioEdit, 1);
        tap(cut, R.id.plus_image_start_point, 0);
        tap(cut, R.id.cut_now_layout, 0);
        // busy() starts before saveAs, so the cut's run is still pending when back is tapped.
        busy();
        saveAs("cut");
        tap(cut, R.id.back_arrow, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.cancel_process_alert), text(ask.getWindow().getDecorView(), R.id.message_text));
        ask.findViewById(R.id.cancel_image).performClick();
        assertFalse(ask.isShowing());
        assertFalse(cut.isFinishing());
        tap(cut, R.id.back_arrow, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertTrue(cut.isFinishing());
        // Waiting until FFmpeg lists no executions, then idling the main looper, lets the
        // cancellation's callbacks run before the output path is checked.
        waitFor(() -> FFmpeg.listExecutions().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(cut.pendingName).exists());
    }

    /**
     * The same back dialog on ShowProgressActivity, closed here with cancel_text instead of
     * cancel_image.
     */
    @Test
    public void backOnAProgressScreenAsksAndCancelsTheRunOnYes() {
        ConvertAudioActivity convert = (ConvertAudioActivity) openTool(home, R.id.ivAudioEdit, 2);
        row(convert, R.id.formate_type_recyceler, 2).findViewById(R.id.item_title).performClick();
        tap(convert, R.id.convert_now_layout, 0);
        saveAs("converted");
        // busy() comes after saveAs but before ShowProgressActivity is created from the intent, so
        // ffmpeg is occupied while the back dialog is tried.
        busy();
        ShowProgressActivity progress = (ShowProgressActivity) AppStart.start(started());
        tap(progress, R.id.back_arrow, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.cancel_process_alert), text(ask.getWindow().getDecorView(), R.id.message_text));
        ask.findViewById(R.id.cancel_text).performClick();
        assertFalse(progress.isFinishing());
        tap(progress, R.id.back_arrow, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertTrue(progress.isFinishing());
        waitFor(() -> FFmpeg.listExecutions().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(progress.outputPath).exists());
        // After cancelling, the screen never shows the song layout.
        assertEquals(View.GONE, progress.songLayout.getVisibility());
    }

    /**
     * Omit refuses a range that starts at 0, one that ends at the end, and one that has collapsed
     * to nothing. Split refuses a point at either end.
     */
    @Test
    public void omitAndSplitRefuseAPointAtEitherEnd() {
        OmitAudioActivity omit = (OmitAudioActivity) openTool(home, R.id.ivAudioEdit, 3);
        CrystalRangeSeekbar bar = omit.rangeSeekbar;
        tap(omit, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.select_range_error_start), toast());
        // The start moves to 1500 ms while the end still sits at the bar's end, so the end error
        // shows.
        drag(bar, 0, x(bar, 1500));
        tap(omit, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.select_range_error_end), toast());
        tap(omit, R.id.refresh_image_start_point, 0);
        // With the start back at 0, dragging the end thumb to x = 0 leaves both thumbs at 0.
        drag(bar, bar.getWidth(), 0);
        tap(omit, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.select_range_error), toast());

        SplitAudioActivity split = (SplitAudioActivity) openTool(home, R.id.ivAudioEdit, 4);
        tap(split, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.split_error), toast());
        // Five one-second steps carry the point to the end of the roughly 4 s tone.
        for (int i = 0; i < 5; i++) {
            tap(split, R.id.plus_image_start_point, 0);
        }
        tap(split, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.split_error_end), toast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /**
     * Bitrate refuses when no rate is chosen and when the rate equals the source. One step below
     * the source opens the name dialog.
     */
    @Test
    public void bitrateRefusesNoneAndTheSourceRate() {
        AudioBitrateActivity bitrate = (AudioBitrateActivity) openTool(home, R.id.ivAudioEdit, 5);
        tap(bitrate, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.no_bitrate_error), toast());
        // Moving the bar to its max picks exactly the source rate.
        seek(bitrate.rangeSeekBar, bitrate.rangeSeekBar.getMax());
        tap(bitrate, R.id.cut_now_layout, 0);
        assertEquals(app.getString(R.string.select_bitrate_error), toast());
        tap(bitrate, R.id.minus_image_start_point, 0);
        tap(bitrate, R.id.cut_now_layout, 0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Join and mix refuse a single song and a repeated song. Mix also refuses mixed formats and a
     * third song.
     */
    @Test
    public void joinAndMixRefuseTooFewRepeatedTooManyOrMismatchedSongs() {
        song("a", 1, 3);
        song("b", 1, 2);
        // c.wav is made directly because song() only writes .mp3. Its time of now plus 10 s ranks
        // it below a (+30 s) and b (+20 s), at row 2.
        TestMedia.make(app, music + "/c.wav", "-f", "lavfi", "-i", "sine=duration=1").setLastModified(System.currentTimeMillis() + 10000);
        JoinPreviewActivity join = (JoinPreviewActivity) hubTool(home, R.id.ivAudioEdit, 0);
        addSong(join, 0);
        tap(join, R.id.merge_audio, 0);
        assertEquals(app.getString(R.string.min_song_alert), toast());
        addSong(join, 0);
        assertEquals(app.getString(R.string.already_added_message), toast());
        // The repeated pick is not added, so the list still holds one song.
        assertEquals(1, join.songs.size());

        MixAudioActivity mix = (MixAudioActivity) hubTool(home, R.id.ivAudioEdit, 9);
        addSong(mix, 0);
        // Adding the WAV next to the MP3 shows the format mismatch, and the WAV is not kept.
        addSong(mix, 2);
        assertEquals(app.getString(R.string.formate_not_match), toast());
        tap(mix, R.id.merge_audio, 0);
        assertEquals(app.getString(R.string.min_song_alert), toast());
        addSong(mix, 1);
        // With two songs in the mixer, add shows the max alert, and the list stays at two.
        tap(mix, R.id.add_audio, 0);
        assertEquals(app.getString(R.string.max_song_alert), toast());
        assertEquals(2, mix.songs.size());
    }

    /** Keeps ffmpeg busy with an earlier run, so the app's next run waits in line until cancelled. */
    private static void busy() {
        // -re reads the silent source in real time and -t 120 caps it at 120 s. The null muxer
        // writes no file.
        FFmpeg.executeAsync(new String[]{"-re", "-f", "lavfi", "-i", "anullsrc", "-t", "120", "-f", "null", "-"}, null);
    }

    /** The touch drag a user makes from one x to another on the view. */
    private static void drag(View view, float fromX, float toX) {
        // Down, move and up at mid height. Idling the main looper then runs what the bar posted
        // before the caller asserts.
        touch(view, MotionEvent.ACTION_DOWN, fromX, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_MOVE, toX, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, toX, view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where the bar shows that value: its thumbs run from one thumb radius (10 dp) in at each end. */
    private static float x(CrystalRangeSeekbar bar, float value) {
        // 10 dp in pixels. For example, a 1000 px wide bar at density 1 gives a radius of 10, and
        // a value of 2000 out of an absoluteMaxValue of 4000 maps to 10 + 980 × 0.5 = 500 px.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        return radius + (bar.getWidth() - 2 * radius) * value / bar.absoluteMaxValue;
    }

    /** Drags the row at from by its handle to the place of the row at to. */
    private static void dragRow(RecyclerView list, int from, int to) {
        View handle = row(list, from).findViewById(R.id.reorder);
        int[] listAt = new int[2];
        int[] handleAt = new int[2];
        list.getLocationInWindow(listAt);
        handle.getLocationInWindow(handleAt);
        // Touches sent to the list use its own coordinates, so the handle's window position is
        // made relative to the list and aimed at its centre.
        float x = handleAt[0] - listAt[0] + handle.getWidth() / 2f;
        float y = handleAt[1] - listAt[1] + handle.getHeight() / 2f;
        // The gap between the two rows' tops moves the finger onto the target row. When moving up,
        // as from row 1 to row 0, dy is negative.
        float dy = row(list, to).getTop() - row(list, from).getTop();
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x, y + dy);
        touch(list, MotionEvent.ACTION_UP, x, y + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out row view at that position of the RecyclerView with that id. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Waits until the adapter exists and holds more than position items, since the list can
        // fill after the screen starts.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return row(list, position);
    }

    /** The row view, the list laid out at a screen's size (1080 x 1800) as the drag of a row needs. */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out on every call gives the requested row a view holder, including
        // after rows were removed or dragged. Without it, findViewHolderForAdapterPosition returns
        // null for rows not yet laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps add, picks the song at that row of the song list and hands the pick back. */
    private static void addSong(Activity screen, int position) {
        tap(screen, R.id.add_audio, 0);
        // The add button's request intent is kept so the picked result can be answered against it.
        Intent request = started();
        Activity list = AppStart.start(request);
        tap(list, R.id.song_recycler, position);
        // Robolectric does not route results between activities created this way. The picker's
        // result code and intent are handed to the screen by hand.
        shadowOf(screen).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** A tone of that length in the music folder; a larger rank lists it higher (newer first). */
    private File song(String name, int seconds, int rank) {
        File file = TestMedia.make(app, music + "/" + name + ".mp3", "-f", "lavfi", "-i",
                "sine=frequency=660:duration=" + seconds);
        // Offsets of rank × 10 s into the future. For example, rank 3 is 30 s ahead and rank 1 is
        // 10 s ahead, so rank 3 lists above rank 1.
        file.setLastModified(System.currentTimeMillis() + rank * 10000L);
        return file;
    }

    /** The file of the MediaStore row that the last share chooser offers. */
    private File shared() {
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri is a MediaStore row, so its _data column gives the file path.
        // try-with-resources closes the cursor.
        try (Cursor row = app.getContentResolver().query(stream, new String[]{"_data"}, null, null, null)) {
            // Fails if the Uri matches no row.
            assertTrue(row.moveToFirst());
            return new File(row.getString(0));
        }
    }
}
