package jp.gartenia.android.video_editor_pro.Activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.moos.library.CircleProgressView;

import java.io.File;
import java.util.ArrayList;

import app.helper.MediaUtils;
import app.listeners.ActivityBackOrStartListener;
import app.listeners.ConcatProgressListener;
import app.listeners.ProgressSaveClickListener;
import app.listeners.ShowVideoOpenClickListener;
import app.listeners.ShowVideoProgressBackListener;
import app.listeners.ShowVideoProgressCallback;
import app.listeners.ShowVideoProgressListener;
import app.listeners.VideoProgressListener;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CircularSeekBar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import model.VideoItem;
import ui.DialogLayoutHelper;
import util.FileNameUtils;

/**
 * Runs one video tool's ffmpeg job, shows its progress, and then the result card with play, share
 * and home. "from_where" picks the tool: join_video, cut_video, convert_video, omit_video,
 * speed_video, mute_video, resize_video, reverse_video, video_to_audio, create_gif or
 * make_slide_show. Each tool writes into its own AppApplication folder, named after "file_name"
 * (a number is added while the name is taken).
 *
 * Most tools are one ffmpeg run, completed by ShowVideoProgressListener. Join and reverse are
 * chains: every piece is turned into an MPEG-TS part in tempDirectoryPath (processVideo, completed
 * by ConcatProgressListener), and the parts are then joined into the output (executeCommand,
 * completed by VideoProgressListener). Reverse first splits the video into reverseVideoSplitDir
 * (ShowVideoProgressCallback), reverses every part into reverseVideoPartsReverseDir with the
 * filter from SecureEnvironment, and lists them last part first (VideoFileListListener).
 */
public class ShowVideoProgressActivity extends AppCompatActivity {
    /** Length of one part when a video is split for reversing, in seconds. */
    public static final int REVERSE_PART_SECONDS = 5;
    /** How long each image of a slide show is shown, in seconds. */
    public static final int SLIDE_SECONDS = 3;

    public LinearLayout progressLayout, songLayout, closeLayout, failLayout;
    public CircularSeekBar seekBarMixing;
    public CircleProgressView progressViewHorizontal;
    public RelativeLayout shareLayout, playButton;
    public ImageView backArrow;
    public ProgressBar progressBar;
    public MyTextView titleText, progressCountText, songName, artistName, songPath, durationText, formatText, timeText, warningText;
    public Bundle extras;
    public String fromWhere, fileName, inputPath, convertExtension, outputFormat, outputName, outputFilePath, videoName, framePerRate;
    /** The join size as sent ("width" and "height" are Strings for join_video). */
    public String joinWidth, joinHeight;
    /** Expected length of the output in ms; the percent is taken against it. */
    public float totalDuration;
    public float tempo, pitch;
    public long minValue, maxValue;
    public int width, height;
    public ArrayList<VideoItem> selectedVideos;
    public ArrayList<String> selectedPaths;
    /** The pieces processVideo turns into parts, in order, and the index of the current one. */
    public ArrayList<String> videoPathList;
    public int currentVideoIndex;
    /** Where ConcatProgressListener writes the joined output, and where the parts are. */
    public String outputDirectoryPath, tempDirectoryPath;
    /** Added to the time ffmpeg reports, so a chain of runs counts up against totalDuration. */
    public int progressOffset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole encode so the screen does not sleep during long jobs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_show_progress);
        FrameLayout nativeFrame = findViewById(R.id.native_frame);
        backArrow = findViewById(R.id.back_arrow);
        titleText = findViewById(R.id.title);
        progressLayout = findViewById(R.id.progress_layout);
        songLayout = findViewById(R.id.song_layout);
        seekBarMixing = findViewById(R.id.seekbarMixing);
        progressViewHorizontal = findViewById(R.id.progressView_horizontal);
        songName = findViewById(R.id.song_name);
        artistName = findViewById(R.id.artist_name);
        songPath = findViewById(R.id.song_path);
        durationText = findViewById(R.id.duration_text);
        formatText = findViewById(R.id.formate_text);
        shareLayout = findViewById(R.id.share_layout);
        playButton = findViewById(R.id.play_layout);
        progressCountText = findViewById(R.id.ProgressCountTextView);
        timeText = findViewById(R.id.time_text);
        progressBar = findViewById(R.id.progressbar);
        warningText = findViewById(R.id.warningtext);
        failLayout = findViewById(R.id.fail_layout);
        closeLayout = findViewById(R.id.close_layout);
        LinearLayout clearButton = findViewById(R.id.clear_button2);
        clearButton.setOnClickListener(new ActivityBackOrStartListener(this, 2));
        backArrow.setOnClickListener(new ShowVideoProgressBackListener(this));
        playButton.setOnClickListener(new ShowVideoOpenClickListener(this));
        shareLayout.setOnClickListener(new ProgressSaveClickListener(this));
        extras = getIntent().getExtras();
        // Without extras, fromWhere stays null and the branch below will throw.
        if (extras != null) {
            fromWhere = extras.getString("from_where");
            fileName = extras.getString("file_name");
            if (fromWhere.equals("join_video")) {
                titleText.setText(getResources().getString(R.string.join_video));
                selectedVideos = extras.getParcelableArrayList("selected_video_list");
                joinWidth = extras.getString("width");
                joinHeight = extras.getString("height");
            } else if (fromWhere.equals("cut_video")) {
                titleText.setText(getResources().getString(R.string.cut_video));
                inputPath = extras.getString("input_file_path");
                minValue = extras.getLong("min_value");
                maxValue = extras.getLong("max_value");
                totalDuration = maxValue - minValue;
            } else if (fromWhere.equals("convert_video")) {
                titleText.setText(getResources().getString(R.string.convert_video));
                inputPath = extras.getString("input_file_path");
                convertExtension = extras.getString("convert_extension_type");
                totalDuration = extras.getInt("video_duration");
            } else if (fromWhere.equals("omit_video")) {
                titleText.setText(getResources().getString(R.string.omit_video));
                // The omit screen sends the video under the song keys of its audio twin.
                inputPath = extras.getString("song_path");
                videoName = extras.getString("song_name");
                minValue = extras.getLong("min_value");
                maxValue = extras.getLong("max_value");
                // 0..min and max..end are kept, e.g. 180000 - 60000 + 30000 = 150000 ms.
                totalDuration = extras.getInt("song_duration") - maxValue + minValue;
            } else if (fromWhere.equals("speed_video")) {
                titleText.setText(getResources().getString(R.string.speed_video));
                inputPath = extras.getString("input_file_path");
                minValue = extras.getInt("min_value");
                maxValue = extras.getInt("max_value");
                // "tempo" carries the chosen speed (0.5 to 2.0); "pitch" the pitch, which the
                // speed screen leaves at 1.0.
                tempo = extras.getFloat("tempo");
                pitch = extras.getFloat("pitch");
                totalDuration = (maxValue - minValue) / tempo;
            } else if (fromWhere.equals("mute_video")) {
                titleText.setText(getResources().getString(R.string.mute_video));
                inputPath = extras.getString("input_file_path");
                minValue = extras.getInt("min_value");
                maxValue = extras.getInt("max_value");
                totalDuration = extras.getInt("video_duration");
            } else if (fromWhere.equals("resize_video")) {
                titleText.setText(getResources().getString(R.string.resize_video));
                inputPath = extras.getString("input_file_path");
                width = extras.getInt("width");
                height = extras.getInt("height");
                totalDuration = extras.getInt("total_duration");
            } else if (fromWhere.equals("reverse_video")) {
                titleText.setText(getResources().getString(R.string.reverse_video));
                inputPath = extras.getString("input_file_path");
                totalDuration = extras.getInt("total_duration");
            } else if (fromWhere.equals("video_to_audio")) {
                titleText.setText(getResources().getString(R.string.video_to_audio));
                inputPath = extras.getString("input_file_path");
                convertExtension = extras.getString("convert_extension_type");
                minValue = extras.getInt("min_value");
                maxValue = extras.getInt("max_value");
                // Sent as max - min already.
                totalDuration = extras.getInt("video_duration");
            } else if (fromWhere.equals("create_gif")) {
                titleText.setText(getResources().getString(R.string.gif));
                inputPath = extras.getString("input_file_path");
                width = extras.getInt("width");
                height = extras.getInt("height");
                minValue = extras.getInt("min_value");
                maxValue = extras.getInt("max_value");
                framePerRate = extras.getString("frame_per_rate");
                totalDuration = maxValue - minValue;
            } else if (fromWhere.equals("make_slide_show")) {
                titleText.setText(getResources().getString(R.string.slide_show));
                selectedPaths = extras.getStringArrayList("selected_path");
                totalDuration = selectedPaths.size() * SLIDE_SECONDS * 1000f;
            }
        }
        if (fromWhere.equals("join_video")) {
            // Every clip is scaled into the chosen size, letterboxed, and turned into a part;
            // ConcatProgressListener joins the parts once the last one is made.
            outputFormat = MediaUtils.getFileExtension(selectedVideos.get(0).path);
            outputDirectoryPath = AppApplication.joinVideoDir;
            tempDirectoryPath = AppApplication.joinVideoTempDir;
            videoPathList = new ArrayList<>();
            for (int i = 0; i < selectedVideos.size(); i++) {
                videoPathList.add(selectedVideos.get(i).path);
                totalDuration += Math.max(selectedVideos.get(i).duration, 0);
            }
            startChain();
            currentVideoIndex = 0;
            processVideo(videoPathList.get(currentVideoIndex));
        } else if (fromWhere.equals("cut_video")) {
            outputFormat = MediaUtils.getFileExtension(inputPath);
            createOutputFile(AppApplication.cutVideoDir, outputFormat);
            // The streams are copied, so the cut starts at the key frame at or before min.
            runCommand(new String[]{"-ss", seconds(minValue), "-i", inputPath, "-t", seconds(maxValue - minValue),
                    "-c", "copy", "-preset", "ultrafast", outputFilePath, "-hide_banner"});
        } else if (fromWhere.equals("convert_video")) {
            outputFormat = convertExtension;
            createOutputFile(AppApplication.convertVideoDir, outputFormat);
            // ffmpeg picks the codecs of the new container from the output's extension.
            runCommand(new String[]{"-y", "-i", inputPath, "-strict", "experimental", "-preset", "ultrafast", outputFilePath, "-hide_banner"});
        } else if (fromWhere.equals("omit_video")) {
            outputFormat = MediaUtils.getFileExtension(inputPath);
            createOutputFile(AppApplication.omitVideoDir, outputFormat);
            // Frames and samples between min and max are dropped and the rest closes up.
            String between = "between(t," + seconds(minValue) + "," + seconds(maxValue) + ")";
            runCommand(new String[]{"-i", inputPath,
                    "-vf", "select='not(" + between + ")',setpts=N/FRAME_RATE/TB",
                    "-af", "aselect='not(" + between + ")',asetpts=N/SR/TB",
                    "-preset", "ultrafast", outputFilePath, "-hide_banner"});
        } else if (fromWhere.equals("speed_video")) {
            outputFormat = MediaUtils.getFileExtension(inputPath);
            createOutputFile(AppApplication.speedVideoDir, outputFormat);
            // The min..max range is played at the chosen speed, picture and sound together.
            runCommand(new String[]{"-ss", seconds(minValue), "-t", seconds(maxValue - minValue), "-i", inputPath,
                    "-vf", "setpts=PTS/" + tempo, "-af", "atempo=" + tempo,
                    "-preset", "ultrafast", outputFilePath, "-hide_banner"});
        } else if (fromWhere.equals("mute_video")) {
            outputFormat = MediaUtils.getFileExtension(inputPath);
            createOutputFile(AppApplication.muteVideoDir, outputFormat);
            // The sound is silenced between min and max; the picture is copied.
            runCommand(new String[]{"-i", inputPath,
                    "-af", "volume=enable='between(t," + seconds(minValue) + "," + seconds(maxValue) + ")':volume=0",
                    "-c:v", "copy", "-preset", "ultrafast", outputFilePath, "-hide_banner"});
        } else if (fromWhere.equals("resize_video")) {
            outputFormat = MediaUtils.getFileExtension(inputPath);
            createOutputFile(AppApplication.resizeVideoDir, outputFormat);
            runCommand(new String[]{"-i", inputPath, "-vf", "scale=" + width + ":" + height,
                    "-c:a", "copy", "-preset", "ultrafast", outputFilePath, "-hide_banner"});
        } else if (fromWhere.equals("reverse_video")) {
            outputFormat = MediaUtils.getFileExtension(inputPath);
            outputDirectoryPath = AppApplication.reverseVideoDir;
            tempDirectoryPath = AppApplication.reverseVideoPartsJoinDir;
            startChain();
            currentVideoIndex = 0;
            File splitDir = new File(AppApplication.reverseVideoSplitDir);
            if (splitDir.exists()) {
                deleteDirectory(splitDir);
            }
            splitDir.mkdirs();
            // Key frames are forced at every part boundary, so the parts are cut where asked.
            // ShowVideoProgressCallback reverses them once the split is done.
            String partPath = new File(splitDir, "part%03d." + outputFormat).getAbsolutePath();
            try {
                FFmpeg.executeAsync(new String[]{"-i", inputPath, "-an",
                        "-force_key_frames", "expr:gte(t,n_forced*" + REVERSE_PART_SECONDS + ")",
                        "-f", "segment", "-segment_time", "" + REVERSE_PART_SECONDS, "-reset_timestamps", "1",
                        "-preset", "ultrafast", partPath, "-hide_banner"}, new ShowVideoProgressCallback(this));
                setLogCallback();
                setProgressCallback();
            } catch (Exception e) {
                onProcessFailed();
            }
        } else if (fromWhere.equals("video_to_audio")) {
            outputFormat = convertExtension;
            createOutputFile(AppApplication.videoToAudioDir, outputFormat);
            // -vn drops the picture; the audio codec follows the output's extension.
            runCommand(new String[]{"-ss", seconds(minValue), "-t", seconds(maxValue - minValue), "-i", inputPath,
                    "-vn", "-preset", "ultrafast", outputFilePath, "-hide_banner"});
        } else if (fromWhere.equals("create_gif")) {
            outputFormat = "gif";
            createOutputFile(AppApplication.createdGifDir, outputFormat);
            // A palette made from the clip itself keeps the GIF's colours close to the video's.
            runCommand(new String[]{"-ss", seconds(minValue), "-t", seconds(maxValue - minValue), "-i", inputPath,
                    "-vf", "fps=" + framePerRate + ",scale=" + width + ":" + height
                    + ":flags=lanczos,split[s0][s1];[s0]palettegen[p];[s1][p]paletteuse",
                    "-loop", "0", outputFilePath, "-hide_banner"});
        } else if (fromWhere.equals("make_slide_show")) {
            outputFormat = "mp4";
            createOutputFile(AppApplication.slideShowDir, outputFormat);
            // Every image is a still of SLIDE_SECONDS; the stills are joined in list order. The
            // images are all 600x600, so they join without scaling.
            ArrayList<String> command = new ArrayList<>();
            StringBuilder filter = new StringBuilder();
            for (int i = 0; i < selectedPaths.size(); i++) {
                command.add("-loop");
                command.add("1");
                command.add("-t");
                command.add("" + SLIDE_SECONDS);
                command.add("-i");
                command.add(selectedPaths.get(i));
                filter.append("[").append(i).append(":v]");
            }
            filter.append("concat=n=").append(selectedPaths.size()).append(":v=1:a=0,format=yuv420p[v]");
            command.add("-filter_complex");
            command.add(filter.toString());
            command.add("-map");
            command.add("[v]");
            command.add("-r");
            command.add("25");
            command.add("-preset");
            command.add("ultrafast");
            command.add(outputFilePath);
            command.add("-hide_banner");
            runCommand(command.toArray(new String[0]));
        }
    }

    /** Milliseconds as ffmpeg's seconds text, e.g. 1500 gives "1.5". */
    public static String seconds(long ms) {
        return String.valueOf(ms / 1000.0);
    }

    /**
     * Picks an unused name in the folder: fileName, then fileName1, fileName2 and so on, with the
     * extension. Sets outputName (without extension) and outputFilePath.
     */
    public final void createOutputFile(String directoryPath, String extension) {
        File directory = new File(directoryPath);
        if (!directory.exists()) directory.mkdirs();
        String name = fileName;
        String ext = FileNameUtils.newBuilder(".").append(extension).toString();
        outputName = name;
        File file = new File(directory, FileNameUtils.concat(name, ext));
        int count = 0;
        while (file.exists()) {
            count++;
            file = new File(directory, FileNameUtils.joinNumbered(name, count, ext));
            outputName = util.AppHelpers.numbered(name, count);
        }
        outputFilePath = file.getAbsolutePath();
    }

    /** Empties the parts folder, so no part of an earlier run is joined into this one. */
    public final void startChain() {
        File tempDirectory = new File(tempDirectoryPath);
        if (tempDirectory.exists()) {
            deleteDirectory(tempDirectory);
        }
        tempDirectory.mkdirs();
    }

    /**
     * Turns one piece into the next MPEG-TS part in tempDirectoryPath (part000.ts, part001.ts, ...,
     * so the names sort in processing order). Join clips are scaled into the chosen size with
     * black bars and get the same frame rate and sound format, so the parts join without
     * re-encoding. ConcatProgressListener goes on with the next piece.
     */
    public void processVideo(String path) {
        File part = new File(tempDirectoryPath, String.format(java.util.Locale.US, "part%03d.ts", currentVideoIndex));
        ArrayList<String> command = new ArrayList<>();
        command.add("-i");
        command.add(path);
        if (fromWhere.equals("join_video")) {
            progressOffset = 0;
            for (int i = 0; i < currentVideoIndex; i++) {
                progressOffset += Math.max(selectedVideos.get(i).duration, 0);
            }
            command.add("-vf");
            command.add("scale=" + joinWidth + ":" + joinHeight + ":force_original_aspect_ratio=decrease,pad="
                    + joinWidth + ":" + joinHeight + ":(ow-iw)/2:(oh-ih)/2,setsar=1");
            command.add("-r");
            command.add("25");
            command.add("-ar");
            command.add("44100");
            command.add("-ac");
            command.add("2");
        }
        command.add("-c:v");
        command.add("libx264");
        command.add("-pix_fmt");
        command.add("yuv420p");
        command.add("-c:a");
        command.add("aac");
        command.add("-preset");
        command.add("ultrafast");
        command.add("-f");
        command.add("mpegts");
        command.add(part.getAbsolutePath());
        command.add("-hide_banner");
        try {
            FFmpeg.executeAsync(command.toArray(new String[0]), new ConcatProgressListener(this));
            setLogCallback();
            setProgressCallback();
        } catch (Exception e) {
            onProcessFailed();
        }
    }

    /** Runs the last step of a chain (the join of the parts); VideoProgressListener completes it. */
    public void executeCommand(String[] command) {
        progressOffset = 0;
        try {
            FFmpeg.executeAsync(command, new VideoProgressListener(this));
            setLogCallback();
            setProgressCallback();
        } catch (Exception e) {
            onProcessFailed();
        }
    }

    /** Runs a one-step job; ShowVideoProgressListener completes it. */
    public final void runCommand(String[] command) {
        progressOffset = 0;
        try {
            FFmpeg.executeAsync(command, new ShowVideoProgressListener(this, totalDuration));
            setLogCallback();
            setProgressCallback();
        } catch (Exception e) {
            onProcessFailed();
        }
    }

    /** The log is not used; progress comes from the statistics callback. */
    public final void setLogCallback() {
        Config.a = new LogCallback() {
            @Override
            public void apply(LogMessage logMessage) {
            }
        };
    }

    /**
     * Installs the percent listener reading totalDuration (and progressOffset). Events past the
     * expected length are dropped, and a totalDuration under 1 ms shows no update.
     */
    public final void setProgressCallback() {
        Config.c = new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                int timeMs = statistics.time + progressOffset;
                if (statistics.time > 0) {
                    try {
                        // Integer percent of the expected length, e.g. 45000 of 180000 gives 25.
                        final int progress = timeMs * 100 / (int) totalDuration;
                        if (progress <= 100) {
                            final int seconds = timeMs / 1000;
                            final long hours = seconds / 3600;
                            final long minutes = (seconds % 3600) / 60;
                            final int secs = seconds % 60;
                            final String formattedTime = String.format(getResources().getString(R.string.durationformatprogress), hours, minutes, secs);
                            // Progress arrives off the UI thread, so view updates are posted to it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    seekBarMixing.setProgress(progress);
                                    progressViewHorizontal.setProgress(progress);
                                    progressCountText.setText(progress + "%");
                                    timeText.setText(formattedTime + "/" + MediaUtils.formatProgress(ShowVideoProgressActivity.this, (long) (totalDuration / 1000.0f)));
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /** A cancelled run (255): ffmpeg is stopped and the partial output deleted. */
    public void showCancelled() {
        try {
            Config.nativeFFmpegCancel(0L);
            if (outputFilePath != null) {
                File file = new File(outputFilePath);
                if (file.exists()) file.delete();
            }
        } catch (Exception e) {
            Log.e("error", "error");
        }
    }

    /**
     * A failed run: any other run of the job is stopped, the partial output deleted, and only the
     * fail layout is shown.
     */
    public void onProcessFailed() {
        Config.nativeFFmpegCancel(0L);
        // outputFilePath is still null when a chain fails before its join step.
        if (outputFilePath != null) {
            File file = new File(outputFilePath);
            if (file.exists()) file.delete();
        }
        progressLayout.setVisibility(View.GONE);
        songLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        warningText.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Registers the finished output with the media store (audio for video_to_audio, an image for
     * the GIF, else a video) and shows the close layout.
     */
    public void loadOutput(String path, float duration) {
        String mimeType;
        android.net.Uri collection;
        if (fromWhere.equals("video_to_audio")) {
            String audioType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(outputFormat);
            mimeType = audioType != null ? audioType : "audio/mpeg";
            collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else if (fromWhere.equals("create_gif")) {
            mimeType = "image/gif";
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            mimeType = "video/mp4";
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        // From API 30 the file is handed to the media scanner. Older versions get a MediaStore row
        // inserted directly with the file path, then a scan broadcast for that row.
        if (Build.VERSION.SDK_INT >= 30) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, new String[]{mimeType}, null);
        } else {
            ContentValues values = new ContentValues();
            long currentTime = System.currentTimeMillis();
            values.put(MediaStore.MediaColumns.TITLE, outputName);
            // DATE_ADDED is in seconds, hence the division of the ms clock.
            values.put(MediaStore.MediaColumns.DATE_ADDED, (int) (currentTime / 1000));
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.DATA, path);
            if (!fromWhere.equals("create_gif")) {
                values.put("duration", duration);
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, getContentResolver().insert(collection, values)));
        }
        closeLayout.setVisibility(View.VISIBLE);
    }

    /** Plays the output in the app's player: type "video" or "audio". */
    public void openPlayer(String type) {
        Intent intent = new Intent(this, PlayNowActivity.class);
        intent.putExtra("from_where", type);
        intent.putExtra("play_path", outputFilePath);
        startActivity(intent);
    }

    /** Deletes the folder with everything in it (children first). */
    public static boolean deleteDirectory(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDirectory(new File(dir, child));
                }
            }
        }
        return dir.delete();
    }

    @Override
    public void onBackPressed() {
        try {
            // With no ffmpeg execution listed, back leaves at once. Otherwise the user must
            // confirm cancelling.
            ArrayList<?> executionIds = (ArrayList<?>) FFmpeg.listExecutions();
            if (executionIds.size() == 0) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                super.onBackPressed();
                return;
            }
            final Dialog dialog = new Dialog(this, R.style.NewDialog);
            dialog.setContentView(R.layout.permission_alert);
            dialog.setCanceledOnTouchOutside(false);
            final TextView okButton = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
            final TextView cancelButton = (MyTextView) dialog.findViewById(R.id.cancel_text);
            dialog.findViewById(R.id.cancel_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            okButton.setText(getResources().getString(R.string.yes));
            cancelButton.setText(getResources().getString(R.string.no));
            cancelButton.setVisibility(View.VISIBLE);
            ((MyTextView) dialog.findViewById(R.id.message_text)).setText(getResources().getString(R.string.cancel_process_alert));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Config.nativeFFmpegCancel(0L);
                    if (outputFilePath != null) {
                        File file = new File(outputFilePath);
                        if (file.exists()) file.delete();
                    }
                    // Leaves the screen only after confirmation. "No" and the close image just
                    // dismiss and keep the job running.
                    finish();
                }
            });
            dialog.show();
        } catch (Exception e) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // Full opacity again: the output can be opened once more after coming back.
        playButton.setAlpha(1.0f);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Config.c = null;
        Config.a = null;
        super.onDestroy();
    }
}
