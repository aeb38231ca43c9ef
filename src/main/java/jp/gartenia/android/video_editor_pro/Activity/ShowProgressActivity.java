/*
 * Runs one of seven audio jobs through mobile-ffmpeg, chosen by the "from_where" intent extra, and
 * shows its progress and result. onCreate reads the job's extras into fields, picks an unused
 * output name in that job's directory, builds the argument array and starts an asynchronous ffmpeg
 * run, mostly through runFFmpeg; mixing goes through mixTwoTracks first. The callback from
 * setProgressCallback turns a reported time into a percent of songDuration, so that field must
 * hold the expected output length in milliseconds before a run reports. On success the result is
 * shown and registered with the media store; on failure or cancel the partial output is deleted.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import util.FileNameUtils;
import ui.DialogLayoutHelper;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.moos.library.CircleProgressView;
import com.u.securekeys.SecureEnvironment;

import callbacks.OmitAudioStatisticsCallback;
import callbacks.SpeedAudioStatisticsCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CircularSeekBar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import app.helper.MediaUtils;
import app.listeners.BoomerangActionClickListener;
import app.listeners.OmitAudioProgressListener2;
import app.listeners.BackPressListener;
import app.listeners.ShareFileListener;
import app.listeners.ShowProgressCallback;
import app.listeners.ShowProgressPlayClickListener;

import model.AudioItem;

public class ShowProgressActivity extends AppCompatActivity {
    public static final int DEFAULT_PROGRESS = 0;
    public LinearLayout progressLayout, songLayout, closeLayout, failLayout;
    public CircularSeekBar seekBarMixing;
    public CircleProgressView progressViewHorizontal;
    public RelativeLayout shareLayout, playLayout;
    public ImageView backArrow;
    public MyTextView titleText, progressCountText, songNameText, artistNameText, songPathText, durationText, formatText, timeText;
    public Bundle extras;
    public String fromWhere, songName, outputPath, outputName, fileName, outputFormat, convertExtension, inputPath, audioType;
    /**
     * songDuration is in milliseconds: the progress percent, the shown duration (divided by 1000)
     * and the MediaStore DURATION all read it, and several branches overwrite it with the expected
     * output length rather than the input length.
     */
    public float songDuration, tempo, pitch, firstVolume, secondVolume;
    public int selectedBitrate, sampleRate;
    /**
     * Set only by the omit branch, which writes two files; the cancel dialog deletes both when
     * they exist.
     */
    public File firstOutputFile, secondOutputFile;
    /**
     * minValue and maxValue are millisecond bounds of the section to drop; they are divided by
     * 1000 into whole seconds for ffmpeg's -t and -ss.
     */
    public long minValue, maxValue, sourceDuration;
    public ArrayList<AudioItem> selectedSongs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole run; onBackPressed clears the flag before leaving.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_show_progress);
        FrameLayout nativeFrame = findViewById(R.id.native_frame);
        backArrow = findViewById(R.id.back_arrow);
        titleText = findViewById(R.id.title);
        progressLayout = findViewById(R.id.progress_layout);
        songLayout = findViewById(R.id.song_layout);
        seekBarMixing = findViewById(R.id.seekbarMixing);
        progressViewHorizontal = findViewById(R.id.progressView_horizontal);
        songNameText = findViewById(R.id.song_name);
        artistNameText = findViewById(R.id.artist_name);
        songPathText = findViewById(R.id.song_path);
        durationText = findViewById(R.id.duration_text);
        formatText = findViewById(R.id.formate_text);
        shareLayout = findViewById(R.id.share_layout);
        playLayout = findViewById(R.id.play_layout);
        progressCountText = findViewById(R.id.ProgressCountTextView);
        timeText = findViewById(R.id.time_text);
        failLayout = findViewById(R.id.fail_layout);
        closeLayout = findViewById(R.id.close_layout);
        LinearLayout clearButton = findViewById(R.id.clear_button2);
        clearButton.setOnClickListener(new BoomerangActionClickListener(this,2));
        extras = getIntent().getExtras();
        // The job extras must include from_where: the second dispatch below reads fromWhere
        // without a null check.
        if (extras != null) {
            fromWhere = extras.getString("from_where");
            if (fromWhere.equals("join_audio")) {
                selectedSongs = extras.getParcelableArrayList("selected_song_list");
                outputFormat = extras.getString("input_file_formate");
                fileName = extras.getString("file_name");
                titleText.setText(getResources().getString(R.string.join_audio));
            } else if (fromWhere.equals("convert_audio")) {
                titleText.setText(getResources().getString(R.string.convert_audio));
                // getInt is widened to float here, and the value is read as milliseconds
                // everywhere after.
                songDuration = extras.getInt("song_duration");
                convertExtension = extras.getString("convert_extension_type");
                inputPath = extras.getString("input_file_path");
                fileName = extras.getString("file_name");
            } else if (fromWhere.equals("omit_audio")) {
                titleText.setText(getResources().getString(R.string.omit_audio));
                inputPath = extras.getString("song_path");
                // The output keeps the input's extension, so ffmpeg writes the same container
                // type.
                outputFormat = MediaUtils.getFileExtension(inputPath);
                fileName = extras.getString("file_name");
                minValue = extras.getLong("min_value");
                maxValue = extras.getLong("max_value");
                sourceDuration = extras.getInt("song_duration");
                songName = extras.getString("song_name");
                // The kept length is what lies before minValue plus what lies after maxValue; for
                // example 180000 - 90000 + 30000 = 120000 ms.
                songDuration = sourceDuration - maxValue + minValue;
            } else if (fromWhere.equals("bitrate_audio")) {
                titleText.setText(getResources().getString(R.string.bitrate_audio));
                inputPath = extras.getString("input_file_path");
                fileName = extras.getString("file_name");
                outputFormat = MediaUtils.getFileExtension(inputPath);
                songDuration = extras.getInt("song_duration");
                selectedBitrate = extras.getInt("selected_bitrate");
            } else if (fromWhere.equals("speed_audio")) {
                titleText.setText(getResources().getString(R.string.speed_audio));
                inputPath = extras.getString("input_file_path");
                fileName = extras.getString("file_name");
                outputFormat = MediaUtils.getFileExtension(inputPath);
                songDuration = extras.getInt("song_duration");
                tempo = extras.getFloat("tempo");
                pitch = extras.getFloat("pitch");
                // This local shadows the field; 44100 stays if setDataSource throws or track 0 has
                // no sample-rate key.
                int sampleRate = 44100;
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(inputPath);
                    MediaFormat format = extractor.getTrackFormat(0);
                    if (format != null) {
                        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Releasing in finally frees the extractor on both the success and the
                    // exception path.
                    extractor.release();
                }
                // Copies the local result into the field, which the speed branch below reads.
                this.sampleRate = sampleRate;
            } else if (fromWhere.equals("reverse_audio")) {
                titleText.setText(getResources().getString(R.string.reverse_audio));
                inputPath = extras.getString("input_file_path");
                fileName = extras.getString("file_name");
                outputFormat = MediaUtils.getFileExtension(inputPath);
                songDuration = extras.getInt("song_duration");
            } else if (fromWhere.equals("mix_audio")) {
                titleText.setText(getResources().getString(R.string.audio_mixer));
                selectedSongs = extras.getParcelableArrayList("selected_song_list");
                // The mixed output takes the extension of the first selected song.
                outputFormat = MediaUtils.getFileExtension(selectedSongs.get(0).path);
                fileName = extras.getString("file_name");
                firstVolume = extras.getFloat("first_volume");
                secondVolume = extras.getFloat("second_volume");
                audioType = extras.getString("audio_type");
            }
        }
        // Each branch below repeats one pattern: create the job directory, find a free file name,
        // set outputPath before starting ffmpeg so the failure and cancel paths can delete the
        // partial file.
        if (fromWhere.equals("join_audio")) {
            File directory = new File(AppApplication.joinAudioDir);
            if (!directory.exists()) directory.mkdirs();
            String name = fileName;
            outputName = name;
            File file = new File(directory, FileNameUtils.concat(name, ".mp3"));
            // count goes 1, 2, ... until no file with that name exists; outputName is updated in
            // the same step so the title shown on success matches the file on disk.
            int count = 0;
            while (file.exists()) {
                count++;
                file = new File(directory, FileNameUtils.joinNumbered(name, count, ".mp3"));
                outputName = util.AppHelpers.numbered(name, count);
            }
            outputPath = file.getAbsolutePath();
            ArrayList<AudioItem> songList = selectedSongs;
            ArrayList<String> inputPaths = new ArrayList<>();
            StringBuilder filterComplex = FileNameUtils.newBuilder("-filter_complex,");
            for (int i = 0; i < songList.size(); i++) {
                // Sums the inputs into the expected output length, for example 60000 + 90000 =
                // 150000 ms; it starts from the field's default of 0 because the join branch never
                // reads song_duration.
                songDuration += songList.get(i).duration;
                inputPaths.add("-i");
                inputPaths.add(songList.get(i).path);
                // Names stream 0 of each input; for two songs the appended text reads
                // [0:0][1:0]concat=n=2:v=0:a=1 [a], and the resulting [a] label is what -map
                // selects.
                filterComplex.append("[").append(i).append(":0").append("]");
            }
            filterComplex.append("concat=n=").append(songList.size()).append(":v=0:a=1 [a]");
            // Each input path stays one argument. The filter arguments are built comma-joined and
            // then split into single tokens.
            String[] inputParts = inputPaths.toArray(new String[0]);
            String[] filterParts = filterComplex.toString().split(",");
            String[] outputParts = {"-map", "[a]", "-acodec", "libmp3lame", "-preset", "ultrafast", outputPath};
            // The final array order is inputs, then filter tokens, then output options, with
            // outputPath last as ffmpeg's output file.
            String[] commandArgs = new String[inputParts.length + filterParts.length + outputParts.length];
            System.arraycopy(inputParts, 0, commandArgs, 0, inputParts.length);
            System.arraycopy(filterParts, 0, commandArgs, inputParts.length, filterParts.length);
            System.arraycopy(outputParts, 0, commandArgs, inputParts.length + filterParts.length, outputParts.length);
            runFFmpeg(commandArgs);
        } else if (fromWhere.equals("convert_audio")) {
            File directory = new File(AppApplication.convertAudioDir);
            if (!directory.exists()) directory.mkdirs();
            String name = fileName;
            String ext = FileNameUtils.newBuilder(".").append(convertExtension).toString();
            outputName = name;
            File file = new File(directory, FileNameUtils.concat(name, ext));
            int count = 0;
            while (file.exists()) {
                count++;
                file = new File(directory, FileNameUtils.joinNumbered(name, count, ext));
                outputName = util.AppHelpers.numbered(name, count);
            }
            outputPath = file.getAbsolutePath();
            // -y lets ffmpeg overwrite without asking; the target format follows from the output
            // file's extension.
            String[] commandArgs = {"-y", "-i", inputPath, "-strict", "experimental", "-preset", "ultrafast", outputPath, "-hide_banner"};
            runFFmpeg( commandArgs);
        } else if (fromWhere.equals("omit_audio")) {
            File directory = new File(AppApplication.omitAudioDir);
            if (!directory.exists()) directory.mkdirs();
            // Two output names are built, one from songName and "1" and one from songName and "2",
            // one for each side of the dropped section.
            String name1 = FileNameUtils.appendAll(new StringBuilder(), songName, "1");
            String name2 = FileNameUtils.appendAll(new StringBuilder(), songName, "2");
            String ext = FileNameUtils.newBuilder(".").append(outputFormat).toString();
            String inputFile = inputPath;
            File file1 = new File(directory, FileNameUtils.concat(name1, ext));
            File file2 = new File(directory, FileNameUtils.concat(name2, ext));
            int count = 0;
            while (file1.exists()) {
                count++;
                file1 = new File(directory, FileNameUtils.joinNumbered(name1, count, ext));
            }
            // Both loops share count, so the second continues where the first stopped: if file1
            // needed count 2, the first numbered name tried for file2 uses 3.
            while (file2.exists()) {
                count++;
                file2 = new File(directory, FileNameUtils.joinNumbered(name2, count, ext));
            }
            firstOutputFile = file1;
            secondOutputFile = file2;
            // A single run writes two outputs: file1 gets the stream up to -t seconds
            // (minValue/1000) and file2 gets it from -ss seconds (maxValue/1000) onward, both
            // stream-copied; integer division drops the fraction, so 30500 ms becomes 30.
            String[] commandArgs = {"-i", inputFile, "-t", FileNameUtils.newBuilder("").append(minValue / 1000L).toString(), "-c", "copy",
                    file1.getAbsolutePath(), "-ss", FileNameUtils.newBuilder("").append(maxValue / 1000L).toString(), "-codec", "copy", "-preset", "ultrafast",
                    file2.getAbsolutePath(), "-hide_banner"};
            try {
                // This branch never sets outputPath, so it stays null here and the path-based
                // deletes in the fail and cancel methods find nothing; the two files are handed to
                // the listener instead.
                FFmpeg.executeAsync(commandArgs,new OmitAudioProgressListener2(this,directory,file1,file2));
                Config.a = new OmitAudioStatisticsCallback(this);
            } catch (Exception e) {
                resetOnFailure();
            }
        } else if (fromWhere.equals("bitrate_audio")) {
            File directory = new File(AppApplication.bitrateAudioDir);
            if (!directory.exists()) directory.mkdirs();
            String name = fileName;
            String ext = FileNameUtils.newBuilder(".").append(outputFormat).toString();
            outputName = name;
            File file = new File(directory, FileNameUtils.concat(name, ext));
            int count = 0;
            while (file.exists()) {
                count++;
                file = new File(directory, FileNameUtils.joinNumbered(name, count, ext));
                outputName = util.AppHelpers.numbered(name, count);
            }
            outputPath = file.getAbsolutePath();
            String inputFile = inputPath;
            // The bitrate is in kilobits: 128 becomes the -ab value "128k".
            int bitrate = selectedBitrate;
            String outputFile = file.getAbsolutePath();
            String[] commandArgs = {"-i", inputFile, "-ab", bitrate + "k", "-preset", "ultrafast", outputFile, "-hide_banner"};
            runFFmpeg( commandArgs);
        } else if (fromWhere.equals("speed_audio")) {
            // The input length is kept in a local because songDuration is overwritten further
            // down.
            float duration = songDuration;
            int sampleRate = this.sampleRate;
            File directory = new File(AppApplication.speedAudioDir);
            if (!directory.exists()) directory.mkdirs();
            String name = fileName;
            outputName = name;
            File file = new File(directory, FileNameUtils.concat(name, ".mp3"));
            int count = 0;
            while (file.exists()) {
                count++;
                file = new File(directory, FileNameUtils.joinNumbered(name, count, ".mp3"));
                outputName = util.AppHelpers.numbered(name, count);
            }
            outputPath = file.getAbsolutePath();
            String inputFile = inputPath;
            float tempoValue = tempo;
            // Pitch is applied through a scaled sample rate: 44100 * 1.2 = 52920.0, appended as
            // float text to the filter string.
            float pitchValue = sampleRate * pitch;
            String path = AppApplication.addMusicDir;
            String[] commandArgs = {"-i", inputFile, "-filter:a",
                    SecureEnvironment.getString("speed_audio_filter_complex") + tempoValue + SecureEnvironment.getString("pitch_audio_filter_complex") + pitchValue, "-acodec", "libmp3lame", "-preset", "ultrafast", outputPath, "-hide_banner"};
            // Expected output length, for example 120000 / (1.5 * 1.0) = 80000 ms.
            float actualDuration = duration / (tempo * pitch);
            // ffmpeg reports positions on the output timeline, so the percent is taken against it.
            songDuration = actualDuration;
            try {
                FFmpeg.executeAsync(commandArgs,new ShowProgressCallback(this,actualDuration));
                Config.a = new SpeedAudioStatisticsCallback(this);
                // This branch calls executeAsync directly instead of runFFmpeg, so it installs the
                // percent callback itself.
                setProgressCallback();
            } catch (Exception e) {
                resetOnFailure();
            }
        } else if (fromWhere.equals("reverse_audio")) {
            File directory = new File(AppApplication.reverseAudioDir);
            if (!directory.exists()) directory.mkdirs();
            String name = fileName;
            String ext = FileNameUtils.newBuilder(".").append(outputFormat).toString();
            outputName = name;
            File file = new File(directory, FileNameUtils.concat(name, ext));
            int count = 0;
            while (file.exists()) {
                count++;
                file = new File(directory, FileNameUtils.joinNumbered(name, count, ext));
                outputName = util.AppHelpers.numbered(name, count);
            }
            outputPath = file.getAbsolutePath();
            String inputFile = inputPath;
            String outputFile = file.getAbsolutePath();
            String path = AppApplication.addMusicDir;
            String[] commandArgs = {"-i", inputFile, "-af", SecureEnvironment.getString("reverse_audio_filter_complex"), "-preset", "ultrafast", outputFile, "-hide_banner"};
            runFFmpeg(commandArgs);
        } else if (fromWhere.equals("mix_audio")) {
            // Durations of every selected song are read, but only the first two are ever mixed.
            ArrayList<Integer> durations = new ArrayList<>();
            for (int i = 0; i < selectedSongs.size(); i++) {
                durations.add(selectedSongs.get(i).duration);
            }
            int maxDuration = Collections.max(durations);
            int minDuration = Collections.min(durations);
            String firstTrack = null, secondTrack = null;
            float firstVol = 0f, secondVol = 0f;
            boolean trackFound = true;
            // For "short" the output is as long as the shorter song and that song becomes the
            // first input; the volumes swap along with the tracks so each volume stays with its
            // own song. On equal durations index 0 is chosen first.
            if (audioType.equals("short")) {
                songDuration = minDuration;
                if (selectedSongs.get(0).duration == minDuration) {
                    firstTrack = selectedSongs.get(0).path;
                    secondTrack = selectedSongs.get(1).path;
                    firstVol = firstVolume;
                    secondVol = secondVolume;
                } else if (selectedSongs.get(1).duration == minDuration) {
                    firstTrack = selectedSongs.get(1).path;
                    secondTrack = selectedSongs.get(0).path;
                    firstVol = secondVolume;
                    secondVol = firstVolume;
                } else {
                    trackFound = false;
                }
            } else {
                // Any other audioType uses the longer song as the length and as the first input,
                // with the same volume swap.
                songDuration = maxDuration;
                if (selectedSongs.get(0).duration == maxDuration) {
                    firstTrack = selectedSongs.get(0).path;
                    secondTrack = selectedSongs.get(1).path;
                    firstVol = firstVolume;
                    secondVol = secondVolume;
                } else if (selectedSongs.get(1).duration == maxDuration) {
                    firstTrack = selectedSongs.get(1).path;
                    secondTrack = selectedSongs.get(0).path;
                    firstVol = secondVolume;
                    secondVol = firstVolume;
                } else {
                    // Reachable only with more than two songs, when the extreme duration belongs
                    // to a later one; then no run starts and the progress view stays as it was.
                    trackFound = false;
                }
            }
            // Only mix when one of the first two tracks has the chosen duration
            if (trackFound) {
                mixTwoTracks(firstTrack, secondTrack, firstVol, secondVol, audioType);
            }
        }
        backArrow.setOnClickListener(new BackPressListener(this));
        shareLayout.setOnClickListener(new ShareFileListener(this));
        playLayout.setOnClickListener(new ShowProgressPlayClickListener(this));
    }

    /**
     * Writes the mix of two tracks into the mix directory under a free name and starts it through
     * runFFmpeg. The filter text is spliced from stored pieces with volume1 and volume2 between
     * them; only the final piece differs between "short" and the other type. file1 is the track
     * whose length the output follows.
     */
    public final void mixTwoTracks(String file1, String file2, float volume1, float volume2, String audioType) {
        File directory = new File(AppApplication.mixAudioDir);
        if (!directory.exists()) directory.mkdirs();
        String name = fileName;
        String ext = FileNameUtils.newBuilder(".").append(outputFormat).toString();
        outputName = name;
        File outputFile = new File(directory, FileNameUtils.concat(name, ext));
        int count = 0;
        while (outputFile.exists()) {
            count++;
            outputFile = new File(directory, FileNameUtils.joinNumbered(name, count, ext));
            outputName = util.AppHelpers.numbered(name, count);
        }
        outputPath = outputFile.getAbsolutePath();
        String outputFileName = outputFile.getAbsolutePath();
        String path = AppApplication.addMusicDir;
        String filter1 = SecureEnvironment.getString("mix_audio_short_filter_complex_1");
        String filter2 = SecureEnvironment.getString("mix_audio_short_filter_complex_2");
        String filter3 = SecureEnvironment.getString("mix_audio_short_filter_complex_3");
        String longFilter = SecureEnvironment.getString("mix_audio_long_filter_complex");
        String[] command;
        if (audioType.equals("short")) {
            command = new String[]{"-i", file1, "-i", file2, "-filter_complex", filter1 + volume1 + filter2 + volume2 + filter3, "-preset", "ultrafast", outputFileName, "-hide_banner"};
        } else {
            command = new String[]{"-i", file1, "-i", file2, "-filter_complex", filter1 + volume1 + filter2 + volume2 + longFilter, "-preset", "ultrafast", outputFileName, "-hide_banner"};
        }
        runFFmpeg(command);
    }

    /**
     * Stores in Config.c a StatisticsCallback that converts each event's time into a percent of
     * songDuration plus an elapsed/total time text, and applies both to the two progress views and
     * the labels. songDuration is read when each event arrives, not when this method runs.
     */
    public final void setProgressCallback() {
        Config.c = new StatisticsCallback() {
            @Override
            public void apply(Statistics event) {
                int timeMs = event.time;
                // A time of 0 or less is skipped, so no percent is shown before the first real
                // position.
                if (timeMs > 0) {
                    try {
                        // Example: 30000 ms of 120000 gives 25. If songDuration is 0 the division
                        // throws and the catch below only prints it; results above 100 are
                        // dropped, which happens when songDuration underestimates the output.
                        final int progress = timeMs * 100 / (int) songDuration;
                        if (progress <= 100) {
                            // Example: 3725000 ms is 3725 s, giving 1 hour, 2 minutes and 5
                            // seconds.
                            final int seconds = timeMs / 1000;
                            final long hours = seconds / 3600;
                            final long minutes = (seconds % 3600) / 60;
                            final int secs = seconds % 60;
                            final String formattedTime = String.format(getResources().getString(R.string.durationformatprogress), hours, minutes, secs);
                            // Views are touched only through runOnUiThread, whichever thread
                            // delivers the event.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    seekBarMixing.setProgress(progress);
                                    progressViewHorizontal.setProgress(progress);
                                    progressCountText.setText(progress + "%");
                                    // The total is songDuration converted to whole seconds for the
                                    // same formatter.
                                    timeText.setText(formattedTime + "/" + MediaUtils.formatProgress(ShowProgressActivity.this, (long) (songDuration / 1000.0f)));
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

    /** Called once omit's second run has started: installs the percent listener, as the other runs do. */
    public void onExecutionStarted() {
        setProgressCallback();
    }

    /**
     * Starts ffmpeg, then installs an empty log callback and the percent listener. An
     * exception at start goes straight to the fail state.
     */
    public final void runFFmpeg(String[] command) {
        // Starts the run first and only then assigns the log and statistics callbacks; any
        // exception from either step goes to resetOnFailure.
        try {
            FFmpeg.executeAsync(command, new ExecuteCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    // 0 means success; 255 is mobile-ffmpeg's cancel code and leads to deleting
                    // the partial output; any other code shows the fail state.
                    if (returnCode == 0) {
                        songNameText.setText(outputName);
                        songPathText.setText(outputPath);
                        durationText.setText(MediaUtils.formatDuration(ShowProgressActivity.this, (long) songDuration / 1000));
                        formatText.setText(MediaUtils.getFileExtension(outputPath));
                        artistNameText.setText(getResources().getString(R.string.app_name));
                        // Registration also reveals closeLayout, so it runs before the progress
                        // view is swapped for the result view.
                        registerAudioFile(outputPath, songDuration);
                        progressLayout.setVisibility(View.GONE);
                        songLayout.setVisibility(View.VISIBLE);
                    } else if (returnCode == 255) {
                        cancelAndDeleteOutput();
                    } else {
                        resetOnFailure();
                    }
                }
            });
            // Replaces whatever log callback was assigned earlier with one that ignores every
            // message.
            Config.a = new LogCallback() {
                @Override
                public void apply(LogMessage statistics) {

                }
            };
            setProgressCallback();
        } catch (Exception e) {
            resetOnFailure();
        }
    }

    /**
     * Asks the native side to cancel, then deletes the file at outputPath if one is set and
     * exists. Any exception is logged with a fixed tag and otherwise ignored. Used when a run ends
     * with the cancel code.
     */
    public void cancelAndDeleteOutput() {
        try {
            AtomicLong executionCounter = FFmpeg.executionIdCounter;
            Config.nativeFFmpegCancel(0L);
            if (outputPath != null) {
                File file = new File(outputPath);
                if (file.exists()) file.delete();
            }
        } catch (Exception e) {
            Log.e("error", "error");
        }
    }

    /**
     * Asks whether to stop the running job. Yes cancels the run, deletes the omit branch's two
     * files and the given outputFile where present, and closes the activity; No and the close
     * image only dismiss the dialog and leave the run going.
     */
    public void showCancelDialog(String message, File outputFile) {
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
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(message);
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
                AtomicLong executionCounter = FFmpeg.executionIdCounter;
                Config.nativeFFmpegCancel(0L);
                // The null checks are needed because only the omit branch sets these two files.
                if (firstOutputFile != null && firstOutputFile.exists()) firstOutputFile.delete();
                if (secondOutputFile != null && secondOutputFile.exists()) secondOutputFile.delete();
                if (outputFile != null && outputFile.exists()) outputFile.delete();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Cancels, deletes the partial output at outputPath when set, and switches to the fail view.
     * It is reached from start exceptions and from nonzero, non-cancel return codes.
     */
    public void resetOnFailure() {
        AtomicLong executionCounter = FFmpeg.executionIdCounter;
        Config.nativeFFmpegCancel(0L);
        if (outputPath != null) {
            File file = new File(outputPath);
            if (file.exists()) file.delete();
        }
        // Both other views are hidden so that only the fail view is visible.
        progressLayout.setVisibility(View.GONE);
        songLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the finished file known to the media store, then shows the close button. The MIME type
     * is audio/mpeg in both paths, and the title comes from outputName.
     */
    public void registerAudioFile(String path, float duration) {
        // From API 30 the file is handed to the media scanner; older versions insert a MediaStore
        // row directly.
        if (Build.VERSION.SDK_INT >= 30) {
            String[] paths = {path};
            String[] types = {"audio/mpeg"};
            MediaScannerConnection.scanFile(getApplicationContext(), paths, types, null);
        } else {
            ContentValues values = new ContentValues();
            long currentTime = System.currentTimeMillis();
            values.put(MediaStore.MediaColumns.TITLE, outputName);
            // DATE_ADDED is in seconds, so the millisecond clock is divided by 1000.
            values.put(MediaStore.MediaColumns.DATE_ADDED, (int) (currentTime / 1000));
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.MediaColumns.DATA, path);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);
            values.put(MediaStore.Audio.AudioColumns.ARTIST, getResources().getString(R.string.app_name));
            values.put(MediaStore.Audio.AudioColumns.ALBUM, getResources().getString(R.string.app_name));
            values.put(MediaStore.Audio.AudioColumns.DURATION, duration);
            // insert returns the Uri of the new row, which becomes the data of the scan broadcast.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)));
        }
        closeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        try {
            // An empty execution list means no run is active, so back leaves at once.
            ArrayList<?> executionIds = (ArrayList<?>) FFmpeg.listExecutions();
            if (executionIds.size() == 0) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                super.onBackPressed();
                return;
            }
            String message = getResources().getString(R.string.cancel_process_alert);
            // For the omit job outputPath is still null, so the dialog gets null and deletes
            // through firstOutputFile and secondOutputFile.
            showCancelDialog(message, outputPath == null ? null : new File(outputPath));
        } catch (Exception e) {
            // If listing the runs throws, back falls through to the normal exit.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Both static slots hold callbacks built with or inside this activity; clearing them here
        // stops those objects from outliving it.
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
        // Restores full opacity of the play button each time the activity returns to the front.
        playLayout.setAlpha(1.0f);
        super.onResume();
    }


}
