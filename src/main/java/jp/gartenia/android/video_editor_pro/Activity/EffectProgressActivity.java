/*
 * Runs one ffmpeg job that applies the chosen look to a video or a still image, then shows either
 * the result card or a failure screen. onCreate reads the intent extras and compares effect_name
 * with keys fetched from SecureEnvironment. It then calls one apply method for video or
 * processImageEffect for an image, and each of these sets outputName and outputPath before
 * starting mobile-ffmpeg asynchronously. Video jobs finish in the callback inside
 * runFFmpegCommand; image jobs hand completion to EffectProgressListener. showFailure, openResult
 * and the completion code all read the outputPath and outputName written by the last job started.
 * Back presses during a pending execution open a confirmation dialog, and onDestroy cancels native
 * work and clears the two Config fields set at launch.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.moos.library.CircleProgressView;
import com.u.securekeys.SecureEnvironment;

import effects.FfmpegLogCallback;

import filters.ImageFilterCommands;

import ui.DialogLayoutHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CircularSeekBar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import listeners.CancelAlertYesClickListener;
import app.listeners.ActionClickListener;
import app.listeners.EffectDismissClickListener;
import app.listeners.EffectProgressBackListener;
import app.listeners.EffectProgressCallback;
import app.listeners.EffectProgressListener;
import app.listeners.EffectProgressRetryClickListener;
import app.listeners.EffectProgressSaveListener;

import app.helper.MediaUtils;

/**
 * Holds one job at a time, since every apply method and processImageEffect overwrite outputName
 * and outputPath. onCreate must bind all view fields before any job starts, because the completion
 * code and showFailure write to them without null checks.
 */
public class EffectProgressActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Blur strength for image jobs. onCreate copies it from the blur_amount extra before calling
     * processImageEffect, which passes it to blurImageCommand. Video blur takes the extra as a
     * method argument instead.
     */
    public int blurAmount = 0;
    /**
     * Made visible by showFailure when a job ends with an unexpected code or cannot be started.
     */
    public LinearLayout failLayout;

    /**
     * Base name for the output, from the file_name extra. The video methods append a number to it
     * when a file with that name already exists.
     */
    public String fileName;
    /**
     * The from_where extra. onCreate branches on it and handles only "video_effect" and
     * "image_effect".
     */
    public String fromWhere;
    /**
     * Frame colour for image jobs, an ARGB int from the frame_color extra. 0 selects colorPrimary,
     * and only the low 24 bits reach the filter text.
     */
    public int frameColor = 0;
    /**
     * Frame width for image jobs. processImageEffect halves it and truncates, so 15 becomes a
     * thickness of 7.
     */
    public int frameWidth = 0;
    public MyTextView artistName;
    public ImageView backArrow;
    /**
     * Image edge thresholds on a 0 to 255 scale, from the canny_progress1 and canny_progress2
     * extras. processImageEffect turns them into fractions.
     */
    public int cannyThreshold1 = 0;
    public int cannyThreshold2 = 0;
    /**
     * Shown only after a video job returns 0.
     */
    public LinearLayout closeLayout;
    public RelativeLayout playLayout;
    public ProgressBar progressBar;
    /**
     * Source length read with getInt from video_duration, so it holds a whole number and is 0 when
     * the extra is missing. It feeds the result card and, on releases below API 30, the MediaStore
     * row.
     */
    public float duration;
    /**
     * Extras of the launching intent, kept so the branches in onCreate can read per-effect
     * parameters.
     */
    public Bundle extras;
    public MyTextView durationText;
    public MyTextView formatText;

    public ImageView playImage;
    public CircularSeekBar seekBar;
    /**
     * Input of the current job: video_path in video branches, image_path in image branches.
     */
    public String sourcePath;
    public RelativeLayout shareLayout;
    public LinearLayout songLayout;
    public MyTextView songName;
    public MyTextView songPath;
    /**
     * Hidden for image jobs from the start, and hidden again after any finish, success or failure.
     */
    public LinearLayout progressLayout;
    public MyTextView progressCountText;
    public CircleProgressView progressView;
    public MyTextView timeText;
    /**
     * Image vignette strength. The 25 is overwritten from the vignetee_amount extra before
     * processImageEffect reads it, and getInt gives 0 when that extra is missing.
     */
    public int vignetteAmount = 25;
    public MyTextView titleText;
    public MyTextView warningText;
    /**
     * Image noise amount from the noise_amount extra, handed unchanged to noiseImageCommand.
     */
    public int noiseAmount = 0;
    /**
     * Absolute path the current job writes. It is set before the command starts, so the completion
     * code can publish it, openResult can open it, and showFailure or a 255 return can delete a
     * partial file.
     */
    public String outputPath;
    /**
     * Effect key from the effect_name extra. It is compared with strings fetched from
     * SecureEnvironment to choose the job.
     */
    public String effectName;
    /**
     * Display name of the result: the base name plus any collision number, without the extension.
     */
    public String outputName;

    public final void applyColorOverlay(double opacity, String color) {
        File basepath = new File(AppApplication.colorEffectDir);
        // mkdirs also creates missing parent folders. The folder has to exist before the job
        // starts, because ffmpeg does not create directories for its output.
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        // The extension is copied from the input, so holiday.mov produces a .mov file, while the
        // video stream is still encoded with mpeg4.
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        // Picks the first free name. With clip.mp4 and clip1.mp4 already present, the loop checks
        // clip.mp4, then clip1.mp4, stops at clip2.mp4 and leaves outputName as clip2. In an empty
        // folder the loop body never runs and the plain name is kept.
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        // Must be set before runFFmpegCommand, because its asynchronous callback reads outputPath
        // and outputName when the job ends.
        outputPath = output_path.getAbsolutePath();

        // The output path is the last positional argument, so every option placed before it
        // applies to that output file.
        String[] com = {"-i", sourcePath,
                "-filter_complex", SecureEnvironment.getString("overlay_filter_complex")+color+"@"+opacity+":t=fill",
                "-vcodec", "mpeg4",
                "-c:a", "copy",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        // Returns as soon as the job is queued. Success or failure is handled later in the
        // callback created by runFFmpegCommand.
        runFFmpegCommand(com);
    }

    /**
     * Rain look through the stored -vf graph, re-encoded with the settings most effects here
     * share. These are 30 frames per second, a 4:3 display aspect, stereo audio at 48000 b/s and
     * 22050 Hz, and a 2097k video bitrate with the mpeg4 encoder.
     */
    public final void applyRainFilter() {
        // Most effects write to videoEffectDir; the colour overlay and gray methods use their own
        // folders.
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        // -r 30 makes ffmpeg drop or duplicate frames to reach 30 per second, so sources at other
        // rates keep their length but change frame count.
        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("rain_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Bluish look. Apart from the SecureEnvironment key, the folder, naming and encoder settings
     * match applyRainFilter, so a change to the shared options has to be repeated in each method.
     */
    public final void applyBluishFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        // The counter starts at 0 on every call, so the name depends only on what exists on disk
        // at that moment.
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        // -aspect 4:3 sets only the display aspect stored in the output; frame size stays whatever
        // the graph produces.
        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("bluish_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Adds noise: amout is written after the stored prefix and followed by ":allf=u", so 40 gives
     * ...40:allf=u. The value is not clamped here, so its range depends on whoever fills the
     * noise_amount extra.
     */
    public final void applyNoiseFilter(int amout) {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        // Integer concatenation prints plain digits, so no Locale is needed, unlike the formatted
        // floats in the vignette and edge methods.
        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("noise_filter_complex") + amout + ":allf=u",
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Paint look. Only the stored graph string differs from the common -vf pattern.
     */
    public final void applyPaintFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        // -ab, -ac and -ar set the audio bitrate, channel count and sample rate. -b sets the video
        // bitrate for the same output.
        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("paint_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Pinky look. Like every apply method it returns right after queuing. A second call before
     * completion would overwrite outputPath and outputName, and the first callback would then
     * report the second file.
     */
    public final void applyPinkyFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        // Same option block as the other -vf effects; only the key passed to SecureEnvironment
        // changes.
        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("pinky_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Purple look with the common encoder block; onCreate reaches it through the t_23 key.
     */
    public final void applyPurpleFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("purple_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Raging look with the common encoder block; onCreate reaches it through the t_17 key.
     */
    public final void applyRagingFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("raging_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Sepia look. Unlike most effects it uses -filter_complex with explicit maps, keeps the source
     * frame rate and aspect, and requests a 15496k video bitrate.
     */
    public final void applySepiaFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        // Both maps are explicit, so the stored graph must label its output [color_effect]. The
        // audio map ends in '?', so an input without an audio stream is still processed. "-y" lets
        // ffmpeg write over an existing file, although the loop above already picked a free name.
        String[] com = {"-y", "-i", sourcePath,
                "-strict", "experimental",
                "-filter_complex", SecureEnvironment.getString("sepia_video_filter_complex"),
                "-map", "[color_effect]", "-map", "0:a?",
                "-vcodec", "mpeg4", "-b", "15496k",
                 "-ab", "48000", "-ac", "2", "-ar", "22050",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Sharpen look; folder, naming and encoder settings follow the shared -vf pattern.
     */
    public final void applySharpenFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("sharpen_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Shiny look, reached from onCreate through the t_24 key.
     */
    public final void applyShinyFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();


        // Audio is re-encoded at 22050 Hz stereo rather than copied, as in every shared-block
        // effect.
        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("shiny_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Sky look, reached through the t_13 key.
     */
    public final void applySkyFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        // The -preset value goes to the encoder together with the other output options.
        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("sky_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }


    /**
     * Soft look, reached through the t_30 key.
     */
    public final void applySoftFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("soft_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Swap look, reached through the t_11 key.
     */
    public final void applySwapFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("swap_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Thermo look, reached through the t_12 key.
     */
    public final void applyThermoFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("thermo_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Under-water look. onCreate reaches it through the t_last key.
     */
    public final void applyUnderWaterFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("under_water_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Vignette whose strength is vignetteAmount, a parameter that shadows the field of the same
     * name. When flickering is true, a random term is added to the angle on each frame. Both
     * numbers grow linearly with the amount, and Locale.US keeps a decimal point on every device.
     */
    public final void applyVignetteFilter(int vignetteAmount, boolean flickering) {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();
        // Each unit of the amount adds about 0.0314 to the first value, and the second value is an
        // eighth of the first. An amount of 25 gives 0.785 and 0.098, printed as 0.79 and 0.10.
        Object args[] = {vignetteAmount * 0.01570796326794897*2, vignetteAmount * 0.01570796326794897*2/8.0};
        String vignetteFilter = SecureEnvironment.getString("vignette_filter_complex");
        String.format(Locale.US, vignetteFilter + "%.2f", args);
        // With flickering and an amount of 25, the text is
        // vignette=0.79+random(1)*0.10:eval=frame, and eval=frame makes ffmpeg evaluate the
        // expression again on each frame. Without flickering, the stored prefix gets only the
        // first value, because String.format ignores an unused trailing argument.
        String filter =String.format(Locale.US, flickering ? "vignette=%.2f+random(1)*%.2f:eval=frame" : vignetteFilter + "%.2f", args);
        String[] com = {"-i", sourcePath,
                "-vf", filter,
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Vintage look. It adds -y and -strict experimental to the common block, so ffmpeg would
     * overwrite a file at outputPath instead of stopping.
     */
    public final void applyVintageFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-y", "-i", sourcePath,
                "-strict", "experimental",
                "-vf", SecureEnvironment.getString("vintage_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Warm look. It adds -pix_fmt yuvj422p, a full-range 4:2:2 pixel format, before the common
     * block.
     */
    public final void applyWarmFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("warm_video_filter_complex"),
                "-pix_fmt", "yuvj422p",
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath,  "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Starts command with mobile-ffmpeg's executeAsync and returns at once; the callback then acts
     * on the return code. 0 fills the result card, registers the file and replaces the progress
     * views with the result. 255 only removes the partial output, and any other code goes to
     * showFailure. An exception while starting also ends in showFailure.
     */
    public final void runFFmpegCommand(String[] command) {
        try {
            FFmpeg.executeAsync(command, new ExecuteCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    // 0 is the library's success code.
                    if (returnCode == 0) {
                        songName.setText(outputName);
                        songPath.setText(outputPath);
                        // The cast applies to duration before the division, so 65432.0 becomes
                        // 65432 and then 65 after integer division by 1000.
                        durationText.setText(MediaUtils.formatDuration(EffectProgressActivity.this, (long) duration / 1000L));
                        formatText.setText(MediaUtils.getFileExtension(outputPath));
                        // The artist field of the result card shows the app name.
                        artistName.setText(getResources().getString(R.string.app_name));
                        String path = outputPath;
                        float videoDuration = duration;
                        // On API 30 and above, the file is passed to MediaScannerConnection. Older
                        // releases insert a MediaStore row directly and broadcast a scan intent
                        // for the returned URI. Both routes label the file video/mp4 whatever its
                        // extension.
                        if (Build.VERSION.SDK_INT >= 30) {
                            String[] paths = {path};
                            String[] mimeTypes = {"video/mp4"};
                            MediaScannerConnection.scanFile(getApplicationContext(), paths, mimeTypes, null);
                        } else {
                            ContentValues values = new ContentValues();
                            long currentTimeMillis = System.currentTimeMillis();
                            values.put("title", outputName);
                            // date_added is in seconds: the millisecond clock divided by 1000 and
                            // narrowed to int.
                            values.put("date_added", Integer.valueOf((int) (currentTimeMillis / 1000L)));
                            values.put("mime_type", "video/mp4");
                            // _data carries the absolute path, which the older MediaStore contract
                            // uses to locate the file.
                            values.put("_data", path);
                            values.put("duration", Float.valueOf(videoDuration));
                            // The scan intent's data is the URI returned by insert for the new
                            // row.
                            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                    getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)));
                        }
                        // 0 is View.VISIBLE and 8 is View.GONE. The close and result layouts
                        // appear, and the progress layout, spinner and warning are removed.
                        closeLayout.setVisibility(0);
                        progressLayout.setVisibility(8);
                        progressBar.setVisibility(8);
                        warningText.setVisibility(8);
                        songLayout.setVisibility(0);
                    } else if (returnCode == 255) {
                        if (outputPath != null) {
                            File file = new File(outputPath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } else {
                        // Every other non-zero code counts as a failure.
                        showFailure();
                    }
                }
            });
            // Both Config fields are assigned only after executeAsync has returned, and they stay
            // set until onDestroy clears them. The log callback assigned here has an empty body.
            Config.a = new LogCallback() {
                @Override
                public void apply(LogMessage logMessage) {
                }
            };

            Config.c = new EffectProgressCallback(this);

        } catch (Exception e) {
            showFailure();
        }

    }

    /**
     * Gray version. It writes into blackAndWhiteVideoDir and requests libx264 video with -c:a
     * copy, unlike the mpeg4 effects. onCreate reaches it through t_black, while image jobs use
     * t_gray in processImageEffect.
     */
    public final void applyGrayFilter() {
        File basepath = new File(AppApplication.blackAndWhiteVideoDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath, "-vf", SecureEnvironment.getString("gray_image_filter_complex"), "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k", "-c:a", "copy", "-c:v", "libx264", "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);

    }

    /**
     * Blue-nature look with the common settings, chosen by t_19.
     */
    public final void applyBlueNatureFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath, "-vf", SecureEnvironment.getString("blue_nature_video_filter_complex"), "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k", "-vcodec", "mpeg4", "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Blur whose amount appears twice after the stored prefix, separated by a colon, so 5 gives
     * ...5:5. Whole numbers need no Locale, and 0 passes through unchanged.
     */
    public final void applyBlurFilter(int amout) {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String command = SecureEnvironment.getString("blur_image_filter_complex");
        String[] com = {"-i", sourcePath,
                "-vf", command + amout + ":" + amout,
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Coffee-named look with the common settings, chosen by t_25.
     */
    public final void applyCofeeFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("cofee_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Cold look with the common settings, chosen by t_27.
     */
    public final void applyColdFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com =   { "-i", sourcePath ,"-vf", SecureEnvironment.getString("cold_video_filter_complex"), "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k", "-vcodec", "mpeg4", "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Diamond look with the common settings, chosen by t_28.
     */
    public final void applyDiamondFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("diamond_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Edge detection with thresholds from the canny_progress1 and canny_progress2 extras. A
     * missing extra reads as 0 and gives low=0.00 or high=0.00.
     */
    public final void applyEdgeDetectFilter(int cannyProgress1, int cannyProgress2) {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        // The low threshold is p1 / 255 and the high one is doubled: p1 = 51 gives low=0.20, and
        // p2 = 51 gives high=0.40. The high value is capped at 1.00, so p2 = 255 gives 1.00.
        // Locale.US keeps '.' as the decimal separator.
        String[] com = {"-i", sourcePath,
                "-vf", String.format(Locale.US, "edgedetect=low=%.2f:high=%.2f", cannyProgress1 / 255.0f, Math.min(1.0f, (cannyProgress2 / 255.0f) / 0.5f)),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Fall look, chosen by t_26.
     */
    public final void applyFallFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath, "-vf", SecureEnvironment.getString("fall_video_filter_complex"), "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Foggy look, chosen by t_16.
     */
    public final void applyFoggyFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("foggy_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Draws a frame. Both parameters shadow fields of the same names, and only the image path uses
     * those fields. frameColor 0 falls back to colorPrimary, and the mask drops the alpha byte, so
     * 0xFF3366CC prints as #3366CC; %06X pads with zeros, so 0x0000FF stays #0000FF. The thickness
     * is half the width, truncated: 15 gives t=7 and 1 gives t=0.
     */
    public final void applyFrameFilter(int frameWidth, int frameColor) {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();


        String command = SecureEnvironment.getString("frame_filter_complex");

        String[] com = {"-i", sourcePath,
                "-vf",  String.format(Locale.US, command + "#%06X:t=%d", (frameColor == 0 ? (getResources().getColor(R.color.colorPrimary) & 0xFFFFFF) : (frameColor & 0xFFFFFF)),(int)( (frameWidth * 0.5))),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Gold look, chosen by t_9.
     */
    public final void applyGoldFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("gold_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Greenery look, chosen by t_29.
     */
    public final void applyGreeneryFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath, "-vf", SecureEnvironment.getString("greenery_video_filter_complex"), "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Luma look, chosen by t_3.
     */
    public final void applyLumaFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("luma_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Negate look, chosen by t_4.
     */
    public final void applyNegateFilter() {
        File basepath = new File(AppApplication.videoEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        String output_movie = fileName;
        outputName = output_movie;
        String out_file_path = output_movie + "." + MediaUtils.getFileExtension(sourcePath);
        File output_path = new File(basepath, out_file_path);
        int count = 0;
        while (output_path.exists()) {
            count++;
            out_file_path = output_movie + count + "." + MediaUtils.getFileExtension(sourcePath);
            output_path = new File(basepath, out_file_path);
            outputName = output_movie + count;
        }
        outputPath = output_path.getAbsolutePath();

        String[] com = {"-i", sourcePath,
                "-vf", SecureEnvironment.getString("negate_video_filter_complex"),
                "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k",
                "-vcodec", "mpeg4",
                "-preset", "ultrafast", outputPath, "-hide_banner"};
        runFFmpegCommand(com);
    }

    /**
     * Opens the finished output. "image" starts PlayGIFActivity with the path and the caller's
     * fromWhere. "video" with an avi or flv extension goes to an outside player through a
     * FileProvider URI with a read grant. Any other video extension opens PlayNowActivity, whose
     * from_where extra carries the type string. Any other type returns without starting anything.
     */
    public void openResult(String type, String fromWhere) {
        Intent intent;
        // type must not be null, since equals is called on it.
        if (type.equals("image")) {
            intent = new Intent(this, PlayGIFActivity.class);
            intent.putExtra("play_path", outputPath);
            intent.putExtra("from_where", fromWhere);
        } else if (!type.equals("video")) {
            return;
        } else {
            String extension = MediaUtils.getFileExtension(outputPath);
            // Compared with equals, so the extension must match exactly as MediaUtils returns it.
            if (extension.equals("avi") || extension.equals("flv")) {
                intent = new Intent("android.intent.action.VIEW");
                // getUriForFile needs the authority in R.string.file_provider to name a provider
                // declared by the app, and it throws if the file lies outside that provider's
                // configured roots.
                intent.setDataAndType(FileProvider.getUriForFile(this, getString(R.string.file_provider), new File(outputPath)), "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                Intent intent2 = new Intent(this, PlayNowActivity.class);
                intent2.putExtra("from_where", type);
                intent2.putExtra("play_path", outputPath);
                startActivity(intent2);
                // Returns early because this branch starts its own intent; the startActivity below
                // serves the other two routes.
                return;
            }
        }
        // Reached by the image route and the avi/flv route.
        startActivity(intent);
    }

    /**
     * Stops native work, deletes any partial output and shows the failure layout. outputPath can
     * still be null when a job failed before an apply method set it, hence the check.
     */
    public void showFailure() {
        AtomicLong atomicLong = FFmpeg.executionIdCounter;

        // Cancellation comes before deletion, so a running job is told to stop before its file is
        // removed.
        Config.nativeFFmpegCancel(0L);
        if (outputPath != null) {
            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();
            }
        }
        // Hides every progress or result view so that only failLayout remains among these.
        progressLayout.setVisibility(8);
        songLayout.setVisibility(8);
        progressBar.setVisibility(8);
        warningText.setVisibility(8);
        failLayout.setVisibility(0);
    }

    @Override
    public void onBackPressed() {
        // listExecutions is cast to ArrayList, and an empty list means no job is pending. In that
        // case the keep-screen-on flag (128, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) set
        // in onCreate is cleared and back proceeds normally.
        if (((ArrayList) FFmpeg.listExecutions()).size() == 0) {
            getWindow().clearFlags(128);
            super.onBackPressed();
            return;
        }
        // With a job pending, back opens a confirmation built from the permission_alert layout,
        // and touching outside it does not dismiss it.
        String warning_string = getResources().getString(R.string.cancel_process_alert);
        final Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        // -1 and -2 are the values of ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT. They
        // are passed to DialogLayoutHelper with the id of the view it returns.
        final TextView ok_text = (MyTextView)DialogLayoutHelper.setLayoutAndFindView(dialog, -1,-2, R.id.ok_text);
        final TextView cancel_text = (MyTextView) dialog.findViewById(R.id.cancel_text);
        // The close icon and the No text share EffectDismissClickListener; only Yes gets
        // CancelAlertYesClickListener.
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new EffectDismissClickListener(this, dialog));
        ok_text.setText(getResources().getString(R.string.yes));
        cancel_text.setText(getResources().getString(R.string.no));
        cancel_text.setVisibility(0);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(warning_string);
        cancel_text.setOnClickListener(new EffectDismissClickListener(this, dialog));
        ok_text.setOnClickListener(new CancelAlertYesClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the screen on while processing. onBackPressed clears the flag when no job remains.
        getWindow().addFlags(128);
        setContentView(R.layout.activity_show_progress);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.native_frame);
        this.playImage = (ImageView) findViewById(R.id.play_image);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.titleText = (MyTextView) findViewById(R.id.title);
        this.progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        this.songLayout = (LinearLayout) findViewById(R.id.song_layout);
        this.seekBar = (CircularSeekBar) findViewById(R.id.seekbarMixing);
        this.progressView = (CircleProgressView) findViewById(R.id.progressView_horizontal);
        this.songName = (MyTextView) findViewById(R.id.song_name);
        this.artistName = (MyTextView) findViewById(R.id.artist_name);
        this.songPath = (MyTextView) findViewById(R.id.song_path);
        this.durationText = (MyTextView) findViewById(R.id.duration_text);
        this.formatText = (MyTextView) findViewById(R.id.formate_text);
        this.shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        this.playLayout = (RelativeLayout) findViewById(R.id.play_layout);
        this.progressCountText = (MyTextView) findViewById(R.id.ProgressCountTextView);
        this.timeText = (MyTextView) findViewById(R.id.time_text);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.warningText = (MyTextView) findViewById(R.id.warningtext);
        this.failLayout = (LinearLayout) findViewById(R.id.fail_layout);
        this.closeLayout = (LinearLayout) findViewById(R.id.close_layout);
        ((LinearLayout) findViewById(R.id.clear_button2)).setOnClickListener(new ActionClickListener(this, 0));
        Bundle extras2 = getIntent().getExtras();
        this.extras = extras2;
        // Without extras no job starts, but the click listeners at the end are still attached.
        if (extras2 != null) {
            // from_where must be present whenever extras exist, because equals is called on it
            // directly.
            String string = extras2.getString("from_where");
            this.fromWhere = string;
            this.effectName = this.extras.getString("effect_name");
            // Each video branch reads video_path, video_duration and file_name first, because the
            // apply methods build their paths from these fields. An effect key that matches
            // nothing starts no job.
            if (string.equals("video_effect")) {
                this.titleText.setText(getResources().getString(R.string.video_effect));
                this.playImage.setImageResource(R.drawable.ic_play_button);
                // The keys are fetched from SecureEnvironment on every comparison, and the chain
                // stops at the first match. If two keys held the same value, the earlier branch
                // would always win.
                if (this.effectName.equals(SecureEnvironment.getString("t_1"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    // getInt returns an int that widens to float. A missing extra leaves 0, which
                    // the result card shows as a zero duration.
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applySepiaFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_2"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    // The extra key is vignetee_amount; getInt returns 0 for any key that is
                    // absent, so the vignette then gets strength 0.
                    applyVignetteFilter(this.extras.getInt("vignetee_amount"), this.extras.getBoolean("is_flickering"));
                } else if (this.effectName.equals(SecureEnvironment.getString("t_3"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyLumaFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_4"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyNegateFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_5"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyVintageFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_6"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applySharpenFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_7"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    // Thresholds go straight into the method, which converts them to fractions.
                    applyEdgeDetectFilter(this.extras.getInt("canny_progress1"), this.extras.getInt("canny_progress2"));
                } else if (this.effectName.equals(SecureEnvironment.getString("t_8"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyPinkyFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_9"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyGoldFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_10"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    // Blur amount is passed as the raw int from the extra.
                    applyBlurFilter(this.extras.getInt("blur_amount"));
                } else if (this.effectName.equals(SecureEnvironment.getString("t_11"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applySwapFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_12"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyThermoFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_13"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applySkyFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_14"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    // Width and colour are passed as parameters, so the frame fields stay
                    // untouched on the video path.
                    applyFrameFilter(this.extras.getInt("frame_width"), this.extras.getInt("frame_color"));
                } else if (this.effectName.equals(SecureEnvironment.getString("t_15"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyRainFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_16"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyFoggyFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_17"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyRagingFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_18"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyPaintFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_19"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyBlueNatureFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_20"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    // Noise amount is passed unchanged.
                    applyNoiseFilter(this.extras.getInt("noise_amount"));
                } else if (this.effectName.equals(SecureEnvironment.getString("t_21"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyWarmFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_22"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyBluishFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_23"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyPurpleFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_24"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyShinyFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_25"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyCofeeFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_26"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyFallFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_27"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyColdFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_28"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyDiamondFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_29"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyGreeneryFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_30"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applySoftFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_last"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyUnderWaterFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("t_black"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    applyGrayFilter();
                } else if (this.effectName.equals(SecureEnvironment.getString("color_overlay"))) {
                    this.sourcePath = this.extras.getString("video_path");
                    this.duration = this.extras.getInt("video_duration");
                    this.fileName = this.extras.getString("file_name");
                    // getDouble gives 0.0 and getString gives null when absent. A null colour
                    // would be concatenated as the text null.
                    applyColorOverlay(this.extras.getDouble("opacity"), this.extras.getString("color"));
                }
            } else if (this.fromWhere.equals("image_effect")) {
                this.titleText.setText(getResources().getString(R.string.image_effect));
                this.progressLayout.setVisibility(8);
                this.progressBar.setVisibility(0);
                this.warningText.setVisibility(0);
                this.playImage.setImageResource(R.drawable.v_image);
                // The image branches mirror the video keys but all call processImageEffect, which
                // matches the key again to pick the command.
                if (this.effectName.equals(SecureEnvironment.getString("t_1"))) {
                    this.sourcePath = this.extras.getString("image_path");
                    this.fileName = this.extras.getString("file_name");
                    processImageEffect(this.sourcePath, this.effectName, this.fileName);
                } else if (this.effectName.equals(SecureEnvironment.getString("t_2"))) {
                    this.sourcePath = this.extras.getString("image_path");
                    this.fileName = this.extras.getString("file_name");
                    // The extra is copied into a field before the call, because processImageEffect
                    // reads parameters from fields, not from its arguments.
                    this.vignetteAmount = this.extras.getInt("vignetee_amount");
                    processImageEffect(this.sourcePath, this.effectName, this.fileName);
                } else if (this.effectName.equals(SecureEnvironment.getString("t_3")) || this.effectName.equals(SecureEnvironment.getString("t_4")) || this.effectName.equals(SecureEnvironment.getString("t_5")) || this.effectName.equals(SecureEnvironment.getString("t_6"))) {
                    this.sourcePath = this.extras.getString("image_path");
                    this.fileName = this.extras.getString("file_name");
                    processImageEffect(this.sourcePath, this.effectName, this.fileName);
                } else if (this.effectName.equals(SecureEnvironment.getString("t_7"))) {
                    this.sourcePath = this.extras.getString("image_path");
                    this.fileName = this.extras.getString("file_name");
                    // Both thresholds must be stored before processImageEffect formats them.
                    this.cannyThreshold1 = this.extras.getInt("canny_progress1");
                    this.cannyThreshold2 = this.extras.getInt("canny_progress2");
                    processImageEffect(this.sourcePath, this.effectName, this.fileName);
                } else if (this.effectName.equals(SecureEnvironment.getString("t_8")) || this.effectName.equals(SecureEnvironment.getString("t_9"))) {
                    this.sourcePath = this.extras.getString("image_path");
                    this.fileName = this.extras.getString("file_name");
                    processImageEffect(this.sourcePath, this.effectName, this.fileName);
                } else if (this.effectName.equals(SecureEnvironment.getString("t_10"))) {
                    this.sourcePath = this.extras.getString("image_path");
                    this.fileName = this.extras.getString("file_name");
                    // Stored first, because blurImageCommand receives the field value.
                    this.blurAmount = this.extras.getInt("blur_amount");
                    processImageEffect(this.sourcePath, this.effectName, this.fileName);
                } else if (this.effectName.equals(SecureEnvironment.getString("t_11")) || this.effectName.equals(SecureEnvironment.getString("t_12")) || this.effectName.equals(SecureEnvironment.getString("t_13"))) {
                    this.sourcePath = this.extras.getString("image_path");
                    this.fileName = this.extras.getString("file_name");
                    processImageEffect(this.sourcePath, this.effectName, this.fileName);
                } else if (this.effectName.equals(SecureEnvironment.getString("t_14"))) {
                    this.sourcePath = this.extras.getString("image_path");
                    this.fileName = this.extras.getString("file_name");
                    // Width and colour fields must be set before the frame text is formatted.
                    this.frameWidth = this.extras.getInt("frame_width");
                    this.frameColor = this.extras.getInt("frame_color");
                    processImageEffect(this.sourcePath, this.effectName, this.fileName);
                } else if (this.effectName.equals(SecureEnvironment.getString("t_15")) || this.effectName.equals(SecureEnvironment.getString("t_16")) || this.effectName.equals(SecureEnvironment.getString("t_17")) || this.effectName.equals(SecureEnvironment.getString("t_18")) || this.effectName.equals(SecureEnvironment.getString("t_19"))) {
                    this.sourcePath = this.extras.getString("image_path");
                    this.fileName = this.extras.getString("file_name");
                    processImageEffect(this.sourcePath, this.effectName, this.fileName);
                } else if (this.effectName.equals(SecureEnvironment.getString("t_20"))) {
                    this.sourcePath = this.extras.getString("image_path");
                    this.fileName = this.extras.getString("file_name");
                    // Stored first, because noiseImageCommand receives the field value.
                    this.noiseAmount = this.extras.getInt("noise_amount");
                    processImageEffect(this.sourcePath, this.effectName, this.fileName);
                } else if (this.effectName.equals(SecureEnvironment.getString("t_21")) || this.effectName.equals(SecureEnvironment.getString("t_22")) || this.effectName.equals(SecureEnvironment.getString("t_23")) || this.effectName.equals(SecureEnvironment.getString("t_24")) || this.effectName.equals(SecureEnvironment.getString("t_25")) || this.effectName.equals(SecureEnvironment.getString("t_26")) || this.effectName.equals(SecureEnvironment.getString("t_27")) || this.effectName.equals(SecureEnvironment.getString("t_28")) || this.effectName.equals(SecureEnvironment.getString("t_29")) || this.effectName.equals(SecureEnvironment.getString("t_30")) || this.effectName.equals(SecureEnvironment.getString("t_last"))) {
                    this.sourcePath = this.extras.getString("image_path");
                    this.fileName = this.extras.getString("file_name");
                    processImageEffect(this.sourcePath, this.effectName, this.fileName);
                }
            }
        }
        // Attached on every path once onCreate has started the job, even when no branch matched.
        this.playLayout.setOnClickListener(new EffectProgressRetryClickListener(this));
        this.backArrow.setOnClickListener(new EffectProgressBackListener(this));
        this.shareLayout.setOnClickListener(new EffectProgressSaveListener(this));
    }

    @Override
    public void onDestroy() {
        // Cancels any native job before the activity goes away and clears both Config fields.
        // Otherwise they would keep holding objects built with this activity after it is
        // destroyed.
        Config.nativeFFmpegCancel(0L);
        Config.a = null;
        Config.c = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Every resume sets the play layout back to full opacity.
        this.playLayout.setAlpha(1.0F);
        super.onResume();
    }

    /**
     * Builds and starts an image job. The first parameter is the source image, and the result
     * always goes to imageEffectDir as fileName plus ".jpg". An existing file with that name is
     * deleted instead of renamed as in the video methods. The command comes from
     * ImageFilterCommands or FfmpegLogCallback according to the effect key, and parameterised
     * effects format their filter text here from fields onCreate filled. If no key matches, the
     * empty array is passed on as it is.
     */
    public final void processImageEffect(String softFilter, String effectName, String fileName) {
        String original_path = softFilter;
        String effect_name = effectName;
        String file_name = fileName;
        String[] command = new String[0];
        File basepath = new File(AppApplication.imageEffectDir);
        if (!basepath.exists()) {
            basepath.mkdirs();
        }
        outputName = file_name;
        // The output is named with .jpg whatever the source format, so "photo" gives photo.jpg.
        File output_path = new File(basepath, file_name + ".jpg");
        // Deleting first lets a rerun with the same name replace the earlier result, and
        // outputName never gains a number here.
        if (output_path.exists()) {
            output_path.delete();
        }
        outputPath = output_path.getAbsolutePath();
        if (effect_name.equals(SecureEnvironment.getString("t_1"))) {
            command = FfmpegLogCallback.sepiaImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_5"))) {
            command = ImageFilterCommands.vintageImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_18"))) {
            command = ImageFilterCommands.paintImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_8"))) {
            command = ImageFilterCommands.pinkyImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_23"))) {
            command = FfmpegLogCallback.purpleImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_17"))) {
            command = ImageFilterCommands.ragingImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_15"))) {
            command = FfmpegLogCallback.rainImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_6"))) {
            command = ImageFilterCommands.sharpenImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_24"))) {
            command = ImageFilterCommands.shinyImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_13"))) {
            command = FfmpegLogCallback.skyImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_30"))) {
            command = ImageFilterCommands.softImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_11"))) {
            command = ImageFilterCommands.swapImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_12"))) {
            command = ImageFilterCommands.thermoImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_last"))) {
            command = FfmpegLogCallback.underWaterImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_21"))) {
            command = ImageFilterCommands.warmImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_22"))) {
            command = FfmpegLogCallback.bluishImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_25"))) {
            command = ImageFilterCommands.coffeeImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_27"))) {
            command = ImageFilterCommands.coldImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_28"))) {
            command = ImageFilterCommands.diamondImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_26"))) {
            command = FfmpegLogCallback.fallImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_16"))) {
            command = ImageFilterCommands.foggyImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_9"))) {
            command = ImageFilterCommands.goldImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_gray"))) {
            command = ImageFilterCommands.grayImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_29"))) {
            command = FfmpegLogCallback.greeneryImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_3"))) {
            command = ImageFilterCommands.lumaImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_19"))) {
            command = FfmpegLogCallback.blueNatureImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_4"))) {
            command = ImageFilterCommands.negateImageCommand(original_path, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_10"))) {
            command = ImageFilterCommands.blurImageCommand(original_path, output_path.getAbsolutePath(), this.blurAmount);
        } else if (effect_name.equals(SecureEnvironment.getString("t_7"))) {
            // Values 102 and 204 give 0.40 and min(1.0, 1.6) = 1.00. The format appends ":high="
            // after the low value that follows the stored prefix.
            Object[] args = {this.cannyThreshold1 / 255.0f, Math.min(1.0f, (this.cannyThreshold2 / 255.0f) / 0.5f)};
            command = FfmpegLogCallback.cannyImageCommand(original_path, String.format(Locale.US, SecureEnvironment.getString("canny_image_filter_complex")+"%.2f"+":high=%.2f", args), output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_2"))) {
            // The image vignette uses one value, twice the video rate per unit: 25 gives 1.5708,
            // printed as 1.57, and 50 gives 3.14.
            double d = (double) this.vignetteAmount;
            Double.isNaN(d);
            Object[] args2 = {Double.valueOf((0.01570796326794897d * d) * 4.0d)};
            command = ImageFilterCommands.vignetteImageCommand(original_path, String.format(Locale.US,SecureEnvironment.getString("vignette_image_filter_complex")+"%.2f", args2), output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_20"))) {
            // The noise field is passed as an int; the command builder places it.
            command = ImageFilterCommands.noiseImageCommand(original_path, this.noiseAmount, output_path.getAbsolutePath());
        } else if (effect_name.equals(SecureEnvironment.getString("t_14"))) {
            double d2 = (double) this.frameWidth;
            Double.isNaN(d2);
            Object[] objArr = new Object[2];
            // Same colour rule as applyFrameFilter: 0 selects colorPrimary, and the alpha byte is
            // masked off before %06X prints it.
            objArr[0] = Integer.valueOf(this.frameColor == 0 ? getResources().getColor(R.color.colorPrimary) & 0xFFFFFF : this.frameColor & 0xFFFFFF);
            // The thickness is half the width, truncated toward zero, so 9 gives 4.
            objArr[1] = (int) (0.5d * d2);
            command = FfmpegLogCallback.frameImageCommand(original_path, String.format(Locale.US, SecureEnvironment.getString("frame_filter_complex")+"#%06X:t=%d", objArr), output_path.getAbsolutePath());
        }
        String[] mCom = command;
        String  path = output_path.getAbsolutePath();
        try {
            // The listener gets the output path and handles completion for image jobs instead of
            // the callback in runFFmpegCommand.
            FFmpeg.executeAsync(mCom, new EffectProgressListener(EffectProgressActivity.this, path));
            // Assigned after the job is queued, as in runFFmpegCommand; onDestroy clears it.
            Config.a = new ImageFilterCommands(EffectProgressActivity.this);
        } catch (Exception e) {
            // A failure to queue goes to the same failure screen as the video jobs.
            showFailure();
        }
    }
}
