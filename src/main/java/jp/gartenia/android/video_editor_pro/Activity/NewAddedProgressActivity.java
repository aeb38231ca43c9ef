/*
 * Reads one tool's settings from the intent extras in onCreate, builds that tool's ffmpeg argument
 * list and starts it asynchronously through runFFmpeg. createOutputFile must run before each
 * command is built, because every command ends with the outputPath it sets. The completion
 * callback later reads outputName, outputPath and totalDuration from those same fields to fill the
 * result card, and registerOutput then adds the file to the media store. A cancel or a failure
 * removes the partial file through cleanUp instead. While ffmpeg is still running, the back button
 * asks for confirmation before anything is cancelled.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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

import java.io.File;
import java.util.ArrayList;

import app.helper.MediaUtils;
import app.listeners.ActivityBackOrStartListener;
import app.listeners.NewAddedBackListener;
import app.listeners.NewAddedProgressCancelClickListener;
import app.listeners.NewAddedProgressClickListener;
import app.listeners.NewAddedProgressDismissClickListener;
import app.listeners.NewAddedProgressDismissListener;
import app.listeners.NewAddedProgressRetryClickListener;
import app.listeners.NewAddedProgressUpdater;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CircularSeekBar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import model.VideoItem;
import ui.DialogLayoutHelper;
import util.FileNameUtils;

/**
 * Runs the ffmpeg job of one of the newer tools, shows its progress, and then the result card with
 * open, share and home. "from_where" picks the tool: add_music, replace_audio, crop_video,
 * image_stitch, video_thumbnail, combine_video, mirror_effect, rotate_video or video_volume. Each
 * writes into its own AppApplication folder, named after "file_name" (a number is added while the
 * name is taken). image_stitch and video_thumbnail make an image, the others a video.
 */
public class NewAddedProgressActivity extends AppCompatActivity {
    /**
     * The filters of rotate_selection "0" to "3": a quarter turn clockwise, a quarter turn
     * anticlockwise, a half turn, and upside down (flipped top to bottom).
     */
    public static final String[] ROTATE_FILTERS = {"transpose=1", "transpose=2", "transpose=1,transpose=1", "vflip"};

    public LinearLayout progressLayout, songLayout, closeLayout, failLayout;
    public CircularSeekBar progressBar;
    public CircleProgressView horizontalProgressBar;
    public RelativeLayout shareLayout;
    public View saveButton;
    public ImageView backArrow;
    public ProgressBar waitBar;
    public MyTextView titleText, percentText, songName, artistName, songPath, resultDurationText, formatText, warningText;
    /** Shows "elapsed/total" while the job runs. */
    public TextView durationText;
    /**
     * Kept from the launching intent; every tool reads its own keys from it in onCreate.
     */
    public Bundle extras;
    /**
     * outputName and outputPath stay null until createOutputFile runs; rotateSelection must parse
     * to an index of ROTATE_FILTERS.
     */
    public String fromWhere, fileName, inputPath, songPathValue, selectedType, videoType, rotateSelection, outputName, outputPath;
    /** Expected length of the output in ms; the percent is taken against it. */
    public float totalDuration;
    /**
     * Factor handed to ffmpeg's volume filter: 1.0 leaves the sound as it is, and 1.5 makes it
     * half again as loud.
     */
    public float volume;
    public boolean isLoop;
    /**
     * leftPoint and topPoint are the crop rectangle's corner in the video's pixels; minValue and
     * maxValue are the volume window in ms.
     */
    public int outputHeight, outputWidth, leftPoint, topPoint, minValue, maxValue;
    /**
     * The order of the paths is the order in which the images are stacked.
     */
    public ArrayList<String> imageList;
    public ArrayList<VideoItem> selectedVideos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while the job runs; onBackPressed clears the flag once no
        // execution is left.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_show_progress);
        FrameLayout nativeFrame = findViewById(R.id.native_frame);
        backArrow = findViewById(R.id.back_arrow);
        titleText = findViewById(R.id.title);
        progressLayout = findViewById(R.id.progress_layout);
        songLayout = findViewById(R.id.song_layout);
        progressBar = findViewById(R.id.seekbarMixing);
        horizontalProgressBar = findViewById(R.id.progressView_horizontal);
        songName = findViewById(R.id.song_name);
        artistName = findViewById(R.id.artist_name);
        songPath = findViewById(R.id.song_path);
        resultDurationText = findViewById(R.id.duration_text);
        formatText = findViewById(R.id.formate_text);
        shareLayout = findViewById(R.id.share_layout);
        saveButton = findViewById(R.id.play_layout);
        percentText = findViewById(R.id.ProgressCountTextView);
        durationText = findViewById(R.id.time_text);
        waitBar = findViewById(R.id.progressbar);
        warningText = findViewById(R.id.warningtext);
        failLayout = findViewById(R.id.fail_layout);
        closeLayout = findViewById(R.id.close_layout);
        LinearLayout clearButton = findViewById(R.id.clear_button2);
        clearButton.setOnClickListener(new ActivityBackOrStartListener(this, 0));
        backArrow.setOnClickListener(new NewAddedBackListener(this));
        saveButton.setOnClickListener(new NewAddedProgressClickListener(this));
        shareLayout.setOnClickListener(new NewAddedProgressRetryClickListener(this));
        extras = getIntent().getExtras();
        // With no extras, none of the fields is filled. A from_where that matches no branch sets
        // no title and starts no job.
        if (extras != null) {
            fromWhere = extras.getString("from_where");
            fileName = extras.getString("file_name");
            if (fromWhere.equals("add_music") || fromWhere.equals("replace_audio")) {
                titleText.setText(getResources().getString(fromWhere.equals("add_music") ? R.string.add_music : R.string.replace_audio));
                inputPath = extras.getString("video_path");
                songPathValue = extras.getString("song_path");
                // Stored as ms in a float; the image tools leave it at 0.
                totalDuration = extras.getInt("video_duration");
                isLoop = extras.getBoolean("is_loop");
            } else if (fromWhere.equals("crop_video")) {
                titleText.setText(getResources().getString(R.string.crop_video));
                inputPath = extras.getString("video_path");
                totalDuration = extras.getInt("video_duration");
                outputHeight = extras.getInt("output_height");
                outputWidth = extras.getInt("output_width");
                leftPoint = extras.getInt("left_point");
                // "right_point" carries the top of the crop rectangle.
                topPoint = extras.getInt("right_point");
            } else if (fromWhere.equals("image_stitch")) {
                titleText.setText(getResources().getString(R.string.image_stitch));
                selectedType = extras.getString("selected_type");
                // Vertical is chosen for any selected_type other than "horizontal", null included.
                imageList = extras.getStringArrayList("image_list");
            } else if (fromWhere.equals("video_thumbnail")) {
                titleText.setText(getResources().getString(R.string.video_thumb));
                inputPath = extras.getString("input_file_path");
            } else if (fromWhere.equals("combine_video")) {
                titleText.setText(getResources().getString(R.string.combine_video));
                selectedVideos = extras.getParcelableArrayList("selected_video_list");
                videoType = extras.getString("video_type");
            } else if (fromWhere.equals("mirror_effect")) {
                titleText.setText(getResources().getString(R.string.mirror_effect));
                inputPath = extras.getString("input_file_path");
                totalDuration = extras.getInt("video_duration");
            } else if (fromWhere.equals("rotate_video")) {
                titleText.setText(getResources().getString(R.string.rotate_video));
                inputPath = extras.getString("input_file_path");
                totalDuration = extras.getInt("video_duration");
                // A string such as "2", parsed later into an index of ROTATE_FILTERS.
                rotateSelection = extras.getString("rotate_selection");
            } else if (fromWhere.equals("video_volume")) {
                titleText.setText(getResources().getString(R.string.video_volume));
                inputPath = extras.getString("input_file_path");
                totalDuration = extras.getInt("video_duration");
                volume = extras.getFloat("video_volume");
                // minValue and maxValue are in ms and pass through seconds() below; for example
                // 2000 becomes "2.0".
                minValue = extras.getInt("min_value");
                maxValue = extras.getInt("max_value");
            }
        }
        // The job is chosen by the same from_where test as the extras above, so each branch relies
        // on the fields its twin filled.
        if (fromWhere.equals("add_music") || fromWhere.equals("replace_audio")) {
            String extension = MediaUtils.getFileExtension(inputPath);
            // The output takes the input's extension, so the container type stays the same while
            // the picture is copied.
            createOutputFile(fromWhere.equals("add_music") ? AppApplication.addMusicDir : AppApplication.replaceVideoDir, extension);
            ArrayList<String> command = new ArrayList<>();
            command.add("-i");
            command.add(inputPath);
            // A looped song starts again each time it ends, for as long as the video lasts.
            if (isLoop) {
                // An input option only affects the -i that follows it, so it must come before the
                // song's -i and not the video's.
                command.add("-stream_loop");
                command.add("-1");
            }
            command.add("-i");
            command.add(songPathValue);
            if (fromWhere.equals("add_music")) {
                // The song is mixed into the video's own sound, which sets the length.
                command.add("-filter_complex");
                // duration=first ends the mix with the video's audio track; [a] is the mixed track
                // that is mapped below.
                command.add("[0:a][1:a]amix=inputs=2:duration=first[a]");
                command.add("-map");
                command.add("0:v");
                command.add("-map");
                command.add("[a]");
            } else {
                // The video's own sound is replaced by the song.
                command.add("-map");
                command.add("0:v:0");
                command.add("-map");
                command.add("1:a:0");
            }
            command.add("-c:v");
            // The picture is passed through without re-encoding, so only the audio is encoded
            // again.
            command.add("copy");
            // The output ends with the video, however long the song is.
            if (totalDuration > 0) {
                command.add("-t");
                // For a 45000 ms video this adds "-t 45.0".
                command.add(seconds(totalDuration));
            }
            command.add("-preset");
            // The preset only matters for streams that get re-encoded; it favours speed over file
            // size.
            command.add("ultrafast");
            command.add(outputPath);
            command.add("-hide_banner");
            runFFmpeg(command.toArray(new String[0]));
        } else if (fromWhere.equals("crop_video")) {
            createOutputFile(AppApplication.cropVideoDir, MediaUtils.getFileExtension(inputPath));
            // The size is then rounded down to even numbers, which the video encoders need.
            runFFmpeg(new String[]{"-i", inputPath,
                    "-vf", "crop=" + outputWidth + ":" + outputHeight + ":" + leftPoint + ":" + topPoint + ",scale=trunc(iw/2)*2:trunc(ih/2)*2",
                    "-c:a", "copy", "-preset", "ultrafast", outputPath, "-hide_banner"});
        } else if (fromWhere.equals("image_stitch")) {
            createOutputFile(AppApplication.stitchImageDir, "jpg");
            // Vertical stitching scales every image to the first one's width, horizontal to its
            // height, so they line up edge to edge.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Only the header is read, so outWidth and outHeight are filled without decoding the
            // pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageList.get(0), bounds);
            boolean vertical = !"horizontal".equals(selectedType);
            // When the first image is 1080 wide and stitched vertically, size is "1080:-2". -2
            // keeps the aspect ratio and makes the other side even. If the size cannot be read,
            // 720 is used instead.
            String size = vertical ? (bounds.outWidth > 0 ? bounds.outWidth : 720) + ":-2" : "-2:" + (bounds.outHeight > 0 ? bounds.outHeight : 720);
            ArrayList<String> command = new ArrayList<>();
            StringBuilder filter = new StringBuilder();
            StringBuilder stack = new StringBuilder();
            for (int i = 0; i < imageList.size(); i++) {
                command.add("-i");
                command.add(imageList.get(i));
                // For three images this yields "[0:v]scale=1080:-2,format=yuvj420p[s0];" up to
                // [s2]. vstack and hstack need every input in one pixel format, so each input is
                // converted.
                filter.append("[").append(i).append(":v]scale=").append(size).append(",format=yuvj420p[s").append(i).append("];");
                stack.append("[s").append(i).append("]");
            }
            // The inputs count equals the number of labels appended above, e.g.
            // "[s0][s1][s2]vstack=inputs=3".
            stack.append(vertical ? "vstack" : "hstack").append("=inputs=").append(imageList.size());
            command.add("-filter_complex");
            command.add(filter.toString() + stack);
            command.add("-frames:v");
            // One frame is written as one JPEG; for -q:v, lower numbers mean better quality.
            command.add("1");
            command.add("-q:v");
            command.add("2");
            command.add(outputPath);
            command.add("-hide_banner");
            runFFmpeg(command.toArray(new String[0]));
        } else if (fromWhere.equals("video_thumbnail")) {
            createOutputFile(AppApplication.videoThumbnailDir, "jpg");
            // The thumbnail filter picks the most typical frame of the opening stretch.
            runFFmpeg(new String[]{"-i", inputPath, "-vf", "thumbnail", "-frames:v", "1", "-q:v", "2", outputPath, "-hide_banner"});
        } else if (fromWhere.equals("combine_video")) {
            // The combined file takes the first clip's extension.
            createOutputFile(AppApplication.combineVideoDir, MediaUtils.getFileExtension(selectedVideos.get(0).path));
            ArrayList<String> command = new ArrayList<>();
            int shortest = Integer.MAX_VALUE;
            for (int i = 0; i < selectedVideos.size(); i++) {
                command.add("-i");
                command.add(selectedVideos.get(i).path);
                // Clips with no known length (0 or less) are skipped. For 12000, 0 and 8000 ms,
                // shortest ends at 8000.
                if (selectedVideos.get(i).duration > 0) {
                    shortest = Math.min(shortest, selectedVideos.get(i).duration);
                }
            }
            // The grid ends with its shortest clip.
            totalDuration = shortest == Integer.MAX_VALUE ? 0 : shortest;
            command.add("-filter_complex");
            // The filter's input indexes follow the order of selectedVideos, and its output label
            // [v] is mapped next.
            command.add(combineFilter(videoType));
            command.add("-map");
            command.add("[v]");
            // The sound is the first clip's, when it has one.
            command.add("-map");
            command.add("0:a?");
            // Writing stops when the shortest mapped stream ends, so the first clip's sound cannot
            // run past the grid.
            command.add("-shortest");
            command.add("-preset");
            command.add("ultrafast");
            command.add(outputPath);
            command.add("-hide_banner");
            runFFmpeg(command.toArray(new String[0]));
        } else if (fromWhere.equals("mirror_effect")) {
            createOutputFile(AppApplication.mirrorVideoDir, MediaUtils.getFileExtension(inputPath));
            // The picture is mirrored left to right.
            runFFmpeg(new String[]{"-i", inputPath, "-vf", "hflip", "-c:a", "copy", "-preset", "ultrafast", outputPath, "-hide_banner"});
        } else if (fromWhere.equals("rotate_video")) {
            createOutputFile(AppApplication.rotateVideoDir, MediaUtils.getFileExtension(inputPath));
            // "2" selects "transpose=1,transpose=1", two quarter turns. Text that is not a number,
            // or a number outside 0 to 3, throws here before ffmpeg starts.
            String filter = ROTATE_FILTERS[Integer.parseInt(rotateSelection)];
            runFFmpeg(new String[]{"-i", inputPath, "-vf", filter, "-c:a", "copy", "-preset", "ultrafast", outputPath, "-hide_banner"});
        } else if (fromWhere.equals("video_volume")) {
            createOutputFile(AppApplication.videoVolumeDir, MediaUtils.getFileExtension(inputPath));
            // The volume factor applies between min and max; the picture is copied.
            runFFmpeg(new String[]{"-i", inputPath,
                    "-af", "volume=enable='between(t," + seconds(minValue) + "," + seconds(maxValue) + ")':volume=" + volume,
                    "-c:v", "copy", "-preset", "ultrafast", outputPath, "-hide_banner"});
        }
    }

    /**
     * The filter that lays the clips out for a combine type. The clips all have the same size
     * (the preview checks it), so rows and columns line up; a clip that spans two or three cells
     * is scaled up by that factor.
     */
    public static String combineFilter(String videoType) {
        // Each label [n:v] is the nth -i added in onCreate, so the types with three or four inputs
        // expect that many clips in the list.
        if (videoType.equals("2horizontal")) {
            return "[0:v][1:v]hstack=inputs=2:shortest=1[v]";
        } else if (videoType.equals("2vertical")) {
            return "[0:v][1:v]vstack=inputs=2:shortest=1[v]";
        } else if (videoType.equals("3")) {
            return "[0:v][1:v][2:v]hstack=inputs=3:shortest=1[v]";
        } else if (videoType.equals("2_top_1_bottom")) {
            // With 640 by 360 clips, the top row is 1280 by 360 and the scaled bottom clip is 1280
            // by 720. Both are 1280 wide, which vstack needs.
            return "[0:v][1:v]hstack=inputs=2:shortest=1[t];[2:v]scale=iw*2:ih*2[b];[t][b]vstack=inputs=2:shortest=1[v]";
        } else if (videoType.equals("1_left_2_right")) {
            return "[1:v][2:v]vstack=inputs=2:shortest=1[r];[0:v]scale=iw*2:ih*2[l];[l][r]hstack=inputs=2:shortest=1[v]";
        } else if (videoType.equals("2_left_1_right")) {
            return "[0:v][1:v]vstack=inputs=2:shortest=1[l];[2:v]scale=iw*2:ih*2[r];[l][r]hstack=inputs=2:shortest=1[v]";
        } else if (videoType.equals("four_combine_1")) {
            return "[0:v][1:v][2:v][3:v]hstack=inputs=4:shortest=1[v]";
        } else if (videoType.equals("four_combine_2")) {
            return "[0:v][1:v][2:v][3:v]vstack=inputs=4:shortest=1[v]";
        } else if (videoType.equals("four_combine_3")) {
            // One clip scaled three times on top spans the width of the three clips below it,
            // which are stacked into a row of the same width.
            return "[1:v][2:v][3:v]hstack=inputs=3:shortest=1[b];[0:v]scale=iw*3:ih*3[t];[t][b]vstack=inputs=2:shortest=1[v]";
        } else if (videoType.equals("four_combine_4")) {
            return "[0:v][1:v][2:v]hstack=inputs=3:shortest=1[t];[3:v]scale=iw*3:ih*3[b];[t][b]vstack=inputs=2:shortest=1[v]";
        } else if (videoType.equals("four_combine_5")) {
            return "[1:v][2:v][3:v]vstack=inputs=3:shortest=1[r];[0:v]scale=iw*3:ih*3[l];[l][r]hstack=inputs=2:shortest=1[v]";
        }
        // "4": a two by two grid.
        return "[0:v][1:v][2:v][3:v]xstack=inputs=4:layout=0_0|w0_0|0_h0|w0_h0:shortest=1[v]";
    }

    /** Milliseconds as ffmpeg's seconds text, e.g. 1500 gives "1.5". */
    public static String seconds(double ms) {
        // Works on doubles, so a float field widens without loss; 45000 gives "45.0".
        return String.valueOf(ms / 1000.0);
    }

    /**
     * Picks an unused name in the folder: fileName, then fileName1, fileName2 and so on, with the
     * extension. Sets outputName (without extension) and outputPath.
     */
    public final void createOutputFile(String directoryPath, String extension) {
        // The folder is created on demand. The file itself is not created here; ffmpeg makes it
        // when it writes.
        File directory = new File(directoryPath);
        if (!directory.exists()) directory.mkdirs();
        String name = fileName;
        // The extension arrives without a dot, e.g. "mp4", and gets one prefixed here.
        String ext = FileNameUtils.newBuilder(".").append(extension).toString();
        // Set before the loop, so the plain name stands when there is no clash.
        outputName = name;
        File file = new File(directory, FileNameUtils.concat(name, ext));
        int count = 0;
        // Each taken name raises the count by one, so the loop ends at the first free number.
        while (file.exists()) {
            count++;
            file = new File(directory, FileNameUtils.joinNumbered(name, count, ext));
            // The display name follows the same count as the file name, keeping the two in step.
            outputName = util.AppHelpers.numbered(name, count);
        }
        outputPath = file.getAbsolutePath();
    }

    /** Whether the tool makes an image rather than a video. */
    public final boolean makesImage() {
        // The only two tools that write JPEG files; registerOutput uses this to pick the MIME type
        // and the media store table.
        return fromWhere.equals("image_stitch") || fromWhere.equals("video_thumbnail");
    }

    /**
     * Starts ffmpeg with the percent listener. Success fills the result card and registers the
     * file, a cancel (255) deletes the partial output, anything else shows the fail layout.
     */
    public final void runFFmpeg(String[] command) {
        try {
            // Returns at once; the callback runs once the job has ended and reads the output
            // fields set before the call.
            FFmpeg.executeAsync(command, new ExecuteCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    // Success shows the song layout in place of the progress layout.
                    if (returnCode == Config.RETURN_CODE_SUCCESS) {
                        songName.setText(outputName);
                        songPath.setText(outputPath);
                        // totalDuration is in ms, and this shows whole seconds.
                        resultDurationText.setText(MediaUtils.formatDuration(NewAddedProgressActivity.this, (long) totalDuration / 1000));
                        formatText.setText(MediaUtils.getFileExtension(outputPath));
                        artistName.setText(getResources().getString(R.string.app_name));
                        // The file is registered before the result card becomes visible.
                        registerOutput(outputPath, totalDuration);
                        progressLayout.setVisibility(View.GONE);
                        songLayout.setVisibility(View.VISIBLE);
                    } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                        cleanUp();
                    } else {
                        showFailure();
                    }
                }
            });
            // Each log message is ignored; the percent comes only from the NewAddedProgressUpdater
            // that is set next.
            Config.a = new LogCallback() {
                @Override
                public void apply(LogMessage logMessage) {
                }
            };
            Config.c = new NewAddedProgressUpdater(this);
        } catch (Exception e) {
            // Reached when the job cannot be started at all; nothing runs, but the fail layout is
            // still shown.
            showFailure();
        }
    }

    /** Deletes the partial output of a cancelled run. */
    public void cleanUp() {
        try {
            // Null when the job failed before createOutputFile set a path; a failed delete is not
            // reported.
            if (outputPath != null) {
                File file = new File(outputPath);
                if (file.exists()) file.delete();
            }
        } catch (Exception e) {
            Log.e("error", "error");
        }
    }

    /** Stops the job, deletes the partial output and shows only the fail layout. */
    public void showFailure() {
        // The execution is stopped before its file is deleted, so ffmpeg is not left writing to a
        // file that is being removed.
        Config.nativeFFmpegCancel(0L);
        cleanUp();
        progressLayout.setVisibility(View.GONE);
        songLayout.setVisibility(View.GONE);
        waitBar.setVisibility(View.GONE);
        warningText.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Registers the finished output with the media store, as an image or a video, and shows the
     * close layout.
     */
    public void registerOutput(String path, float duration) {
        // Every video is recorded as mp4, whatever its extension.
        String mimeType = makesImage() ? "image/jpeg" : "video/mp4";
        // From API 30 the scanner works the file out itself; below that a row is inserted by hand
        // and then scanned.
        if (Build.VERSION.SDK_INT >= 30) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, new String[]{mimeType}, null);
        } else {
            ContentValues values = new ContentValues();
            long currentTime = System.currentTimeMillis();
            values.put(MediaStore.MediaColumns.TITLE, outputName);
            // The media store counts in seconds, so the ms clock is divided by 1000.
            values.put(MediaStore.MediaColumns.DATE_ADDED, (int) (currentTime / 1000));
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.DATA, path);
            if (!makesImage()) {
                values.put("duration", duration);
            }
            // The content URI returned by the insert becomes the data of the scan broadcast.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, getContentResolver().insert(
                    makesImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)));
        }
        closeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the output: "image" in PlayGIFActivity with the given from_where; "video" with an
     * outside player for avi and flv, else in PlayNowActivity.
     */
    public void saveOutput(String type, String fromWhere) {
        Intent intent;
        if (type.equals("image")) {
            intent = new Intent(this, PlayGIFActivity.class);
            intent.putExtra("play_path", outputPath);
            intent.putExtra("from_where", fromWhere);
        } else if (!type.equals("video")) {
            return;
        } else {
            String extension = MediaUtils.getFileExtension(outputPath);
            // These two formats go to an outside player through a FileProvider URI with a one-off
            // read grant; the others play in the app.
            if (extension.equals("avi") || extension.equals("flv")) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(FileProvider.getUriForFile(this, getString(R.string.file_provider), new File(outputPath)), "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent = new Intent(this, PlayNowActivity.class);
                // The video branch sends the type ("video") as from_where, unlike the image
                // branch, which passes its argument.
                intent.putExtra("from_where", type);
                intent.putExtra("play_path", outputPath);
            }
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // With no execution listed there is nothing to cancel, so the screen may dim and the
        // activity closes at once.
        if (((ArrayList<?>) FFmpeg.listExecutions()).size() == 0) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onBackPressed();
            return;
        }
        Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        // Passes -1 and -2, Android's MATCH_PARENT and WRAP_CONTENT values.
        MyTextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
        MyTextView cancelText = (MyTextView) dialog.findViewById(R.id.cancel_text);
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new NewAddedProgressDismissListener(this, dialog));
        okText.setText(getResources().getString(R.string.yes));
        cancelText.setText(getResources().getString(R.string.no));
        cancelText.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(getResources().getString(R.string.cancel_process_alert));
        cancelText.setOnClickListener(new NewAddedProgressDismissClickListener(this, dialog));
        // "Yes" cancels the job; "No" and the close image only dismiss the dialog.
        okText.setOnClickListener(new NewAddedProgressCancelClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onResume() {
        // Full opacity again: the output can be opened once more after coming back.
        saveButton.setAlpha(1.0f);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the static hooks set in runFFmpeg, so the updater made for this activity is not
        // kept once it is gone.
        Config.a = null;
        Config.c = null;
        super.onDestroy();
    }
}
