/*
 * Splits one audio or video file into two parts at a chosen time, using a single FFmpeg
 * stream-copy run, then shows both results and adds them to the media library. onCreate reads the
 * mode, input path, split point and base names from the Intent extras. It picks output file names
 * that are not yet taken in the app's split folder and passes the built argument list to
 * executeCommand. The asynchronous callback either fills the two result panels and registers each
 * file, or shows a failure dialog, or deletes both outputs. The output paths set in onCreate are
 * shared state that the callback, the back-press dialog and the failure dialog all read, so they
 * must be assigned before any of those run.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import app.helper.MediaUtils;

import java.io.File;
import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CircularSeekBar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.listeners.ActionClickListener;
import app.listeners.ShowSplitBackListener;
import app.listeners.ShowSplitDismissListener;
import app.listeners.ShowSplitProgressDismissListener;
import app.listeners.ShowSplitProgressOpenListener;
import listeners.ShowSplitShareListener;
import app.listeners.SplitCancelListener;
import app.listeners.SplitProgressClickListener;
import app.listeners.SplitResultOpenListener;

/**
 * Views and job state are public fields. The listener objects built in onCreate and onBackPressed
 * are each handed this activity.
 */
public class ShowSplitProgressActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    public RelativeLayout shareLayout2;
    public RelativeLayout playLayout2;
    /**
     * Source media path from the "input_file" extra; its extension also becomes the extension of
     * both outputs.
     */
    public String inputFile;
    /**
     * Output base names without extension, possibly with a counter appended; shown in the result
     * panels and used as MediaStore titles.
     */
    public String outputName1;
    public String outputName2;
    /**
     * Absolute paths of the two outputs, fixed in onCreate before FFmpeg starts and read later to
     * display, register or delete the files.
     */
    public String outputPath1;
    public String outputPath2;
    public LinearLayout closeLayout;
    /**
     * Split point in milliseconds, as the division by 1000 for the FFmpeg time arguments shows.
     */
    public int splitDuration;
    public int firstDuration;
    /**
     * Length of the second part in milliseconds, computed as the "total_song_duration" extra minus
     * firstDuration.
     */
    public int secondDuration;
    public ProgressBar progressBar;
    public String format;
    public String fileName1;
    public String fileName2;
    public Bundle extras;
    /**
     * Mode string from the "from_where" extra; only "split_audio" and "split_video" start a job.
     */
    public String fromWhere;
    public ImageView backArrow;
    public MyTextView titleView;
    public MyTextView songNameView;
    public MyTextView artistNameView;
    public MyTextView songPathView;
    public MyTextView durationView;
    public MyTextView formatView;
    public MyTextView songNameView2;
    public MyTextView artistNameView2;
    public MyTextView songPathView2;
    public MyTextView durationView2;
    public MyTextView formatView2;
    public MyTextView warningView;
    public LinearLayout songLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout playLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Starts FFmpeg asynchronously and returns at once; all result handling happens in the
     * callback, which branches on the return code.
     */
    public final void executeCommand(String[] commandArgs) {
        try {
            FFmpeg.executeAsync(commandArgs, new ExecuteCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    // Zero means both outputs were written, so each panel gets its file's name,
                    // path, length, extension and the app name as artist.
                    if (returnCode == 0) {
                        ShowSplitProgressActivity activity = ShowSplitProgressActivity.this;
                        activity.songNameView.setText(activity.outputName1);
                        activity.songPathView.setText(activity.outputPath1);
                        // The length is converted from milliseconds to seconds before formatting;
                        // for example 65500 becomes 65 and the 500 ms remainder is dropped.
                        activity.durationView.setText(MediaUtils.formatDuration(activity, activity.firstDuration / 1000L));
                        activity.formatView.setText(MediaUtils.getFileExtension(activity.outputPath1));
                        activity.artistNameView.setText(activity.getResources().getString(R.string.app_name));
                        activity.songNameView2.setText(activity.outputName2);
                        activity.songPathView2.setText(activity.outputPath2);
                        activity.durationView2.setText(MediaUtils.formatDuration(activity, activity.secondDuration / 1000L));
                        activity.formatView2.setText(MediaUtils.getFileExtension(activity.outputPath2));
                        activity.artistNameView2.setText(activity.getResources().getString(R.string.app_name));
                        // The mode picks the MediaStore collection: video/mp4 entries for video
                        // splits and audio/mpeg entries for everything else.
                        if (activity.fromWhere.equals("split_video")) {
                            activity.addVideoToMediaStore(activity.outputName1, activity.outputPath1, activity.firstDuration);
                            activity.addVideoToMediaStore(activity.outputName2, activity.outputPath2, activity.secondDuration);
                        } else {
                            activity.addAudioToMediaStore(activity.outputName1, activity.outputPath1, activity.firstDuration);
                            activity.addAudioToMediaStore(activity.outputName2, activity.outputPath2, activity.secondDuration);
                        }
                        // The values 8 and 0 are View.GONE and View.VISIBLE: the spinner and
                        // warning are hidden and the results layout is shown.
                        ShowSplitProgressActivity.this.progressBar.setVisibility(8);
                        ShowSplitProgressActivity.this.warningView.setVisibility(8);
                        ShowSplitProgressActivity.this.songLayout.setVisibility(0);
                    } else if (returnCode != 255) {
                        ShowSplitProgressActivity.this.progressBar.setVisibility(8);
                        ShowSplitProgressActivity.this.warningView.setVisibility(8);
                        ShowSplitProgressActivity.this.showFailDialog();
                    } else {
                        // Return code 255: remove the partial outputs
                        File file = new File(ShowSplitProgressActivity.this.outputPath1);
                        // In the 255 case no dialog is shown and the progress views stay as they
                        // are; only existing output files are removed.
                        File file2 = new File(ShowSplitProgressActivity.this.outputPath2);
                        if (file.exists()) {
                            file.delete();
                        }
                        if (file2.exists()) {
                            file2.delete();
                        }
                    }
                }
            });
            // Installs an empty log callback on Config.a; onDestroy sets it back to null.
            Config.a = new LogCallback() {
                @Override
                public void apply(LogMessage logMessage) {
                }
            };
        } catch (Exception exception) {
            // Reached only if starting the job throws synchronously; the UI then falls back to the
            // same failure path as a bad return code.
            this.progressBar.setVisibility(8);
            this.warningView.setVisibility(8);
            showFailDialog();
        }
    }

    /**
     * Registers one split audio file. Newer systems get a media scan; older ones get an inserted
     * MediaStore row plus a scan broadcast.
     */
    public void addAudioToMediaStore(String fileName, String filePath, float duration) {
        // From API level 30 the path is only passed to the media scanner with the audio/mpeg type,
        // and no ContentValues are built.
        if (Build.VERSION.SDK_INT >= 30) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, new String[]{"audio/mpeg"}, null);
        } else {
            ContentValues contentValues = new ContentValues();
            long timeInMillis = System.currentTimeMillis();
            contentValues.put("title", fileName);
            // MediaStore stores date_added in seconds, so the millisecond clock is divided by 1000
            // and cast to int.
            contentValues.put("date_added", Integer.valueOf((int) (timeInMillis / 1000L)));
            contentValues.put("mime_type", "audio/mpeg");
            contentValues.put("_data", filePath);
            contentValues.put("is_music", Boolean.TRUE);
            contentValues.put("artist", getResources().getString(R.string.app_name));
            contentValues.put("album", getResources().getString(R.string.app_name));
            contentValues.put("duration", Float.valueOf(duration));
            // insert returns the new row's content Uri, which becomes the data of the scan
            // broadcast.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)));
        }
        // Each registration makes the close button visible; a successful split calls this twice,
        // with the same effect.
        this.closeLayout.setVisibility(0);
    }

    /**
     * Does the same as addAudioToMediaStore, but with the video/mp4 type, the video collection,
     * and no artist, album or music flag.
     */
    public void addVideoToMediaStore(String fileName, String filePath, float duration) {
        if (Build.VERSION.SDK_INT >= 30) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, new String[]{"video/mp4"}, null);
        } else {
            ContentValues contentValues = new ContentValues();
            long timeInMillis = System.currentTimeMillis();
            contentValues.put("title", fileName);
            contentValues.put("date_added", Integer.valueOf((int) (timeInMillis / 1000L)));
            contentValues.put("mime_type", "video/mp4");
            contentValues.put("_data", filePath);
            contentValues.put("duration", Float.valueOf(duration));
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)));
        }
        this.closeLayout.setVisibility(0);
    }

    @Override
    public void onBackPressed() {
        // Any FFmpeg execution still listed as running makes the back press open a yes/no
        // confirmation instead of leaving the activity.
        if (((ArrayList) FFmpeg.listExecutions()).size() != 0) {
            String string = getResources().getString(R.string.cancel_process_alert);
            // Both output files are wrapped before the dialog opens and handed to the yes button's
            // listener, which may run while FFmpeg is still writing.
            File file = new File(this.outputPath1);
            File file2 = new File(this.outputPath2);
            final Dialog dialog = new Dialog(this, R.style.NewDialog);
            dialog.setContentView(R.layout.permission_alert);
            dialog.setCanceledOnTouchOutside(false);
            // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to
            // the content.
            dialog.getWindow().setLayout(-1, -2);
            MyTextView myTextView = (MyTextView) dialog.findViewById(R.id.message_text);
            MyTextView myTextView2 = (MyTextView) dialog.findViewById(R.id.ok_text);
            MyTextView myTextView3 = (MyTextView) dialog.findViewById(R.id.cancel_text);
            myTextView2.setText(getResources().getString(R.string.yes));
            myTextView3.setText(getResources().getString(R.string.no));
            // The shared permission_alert layout is used here with its second button shown and
            // relabelled "no".
            myTextView3.setVisibility(0);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.cancel_image);
            if (imageView != null) {
                imageView.setOnClickListener(new ShowSplitProgressDismissListener(this, dialog));
            }
            myTextView.setText(string);
            myTextView3.setOnClickListener(new ShowSplitDismissListener(this, dialog));
            // The "yes" listener receives the dialog and both output files; the "no" button and
            // the close image get separate dismiss listeners.
            myTextView2.setOnClickListener(new SplitCancelListener(this, dialog, file, file2));
            dialog.show();
            return;
        }
        // With no running execution the default back behaviour finishes the activity.
        super.onBackPressed();
    }

    /**
     * Builds a failure dialog that cannot be closed by tapping outside it. Only its OK button
     * cleans up the output files; the close image just dismisses it.
     */
    public void showFailDialog() {
        final Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(-1, -2);
        MyTextView myTextView = (MyTextView) dialog.findViewById(R.id.message_text);
        MyTextView myTextView2 = (MyTextView) dialog.findViewById(R.id.ok_text);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.cancel_image);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        myTextView.setText(getResources().getString(R.string.fail_message));
        myTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each path is null-checked because a mode other than the two split modes never
                // assigns the output paths.
                if (ShowSplitProgressActivity.this.outputPath1 != null) {
                    File file = new File(ShowSplitProgressActivity.this.outputPath1);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                if (ShowSplitProgressActivity.this.outputPath2 != null) {
                    File file2 = new File(ShowSplitProgressActivity.this.outputPath2);
                    if (file2.exists()) {
                        file2.delete();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below must finish before executeCommand runs, because the callback
        // writes into these fields.
        setContentView(R.layout.activity_show_split_progress);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.titleView = (MyTextView) findViewById(R.id.title);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.progress_layout);
        this.songLayout = (LinearLayout) findViewById(R.id.song_layout);
        CircularSeekBar circularSeekBar = (CircularSeekBar) findViewById(R.id.seekbarMixing);
        this.songNameView = (MyTextView) findViewById(R.id.song_name);
        this.artistNameView = (MyTextView) findViewById(R.id.artist_name);
        this.songPathView = (MyTextView) findViewById(R.id.song_path);
        this.durationView = (MyTextView) findViewById(R.id.duration_text);
        this.formatView = (MyTextView) findViewById(R.id.formate_text);
        this.shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        this.playLayout = (RelativeLayout) findViewById(R.id.play_layout);
        this.songNameView2 = (MyTextView) findViewById(R.id.song_name_2);
        this.artistNameView2 = (MyTextView) findViewById(R.id.artist_name_2);
        this.songPathView2 = (MyTextView) findViewById(R.id.song_path_2);
        this.durationView2 = (MyTextView) findViewById(R.id.duration_text_2);
        this.formatView2 = (MyTextView) findViewById(R.id.formate_text_2);
        this.warningView = (MyTextView) findViewById(R.id.SongWarninngMixingextra);
        this.shareLayout2 = (RelativeLayout) findViewById(R.id.share_layout_2);
        this.playLayout2 = (RelativeLayout) findViewById(R.id.play_layout_2);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        MyTextView myTextView = (MyTextView) findViewById(R.id.ProgressCountTextView);
        MyTextView myTextView2 = (MyTextView) findViewById(R.id.time_text);
        this.closeLayout = (LinearLayout) findViewById(R.id.close_layout);
        ((LinearLayout) findViewById(R.id.clear_button2)).setOnClickListener(new ActionClickListener(this, 2));
        Bundle extras = getIntent().getExtras();
        this.extras = extras;
        // The two branches read the same extras; they differ only in the title, and the video
        // branch reads the names before the extension.
        if (extras != null) {
            String string = extras.getString("from_where");
            this.fromWhere = string;
            if (string.equals("split_audio")) {
                this.titleView.setText(getResources().getString(R.string.split_audio));
                this.inputFile = this.extras.getString("input_file");
                this.format = MediaUtils.getFileExtension(this.inputFile);
                this.splitDuration = this.extras.getInt("split_duration");
                this.extras.getString("song_name");
                this.fileName1 = this.extras.getString("file_name1");
                this.fileName2 = this.extras.getString("file_name2");
                this.firstDuration = this.splitDuration;
                // For example, a total of 180000 ms and a split point of 65500 ms give parts of
                // 65500 ms and 114500 ms.
                this.secondDuration = this.extras.getInt("total_song_duration") - this.firstDuration;
            } else if (this.fromWhere.equals("split_video")) {
                this.titleView.setText(getResources().getString(R.string.split_video));
                this.inputFile = this.extras.getString("input_file");
                this.fileName1 = this.extras.getString("file_name1");
                this.fileName2 = this.extras.getString("file_name2");
                this.format = MediaUtils.getFileExtension(this.inputFile);
                this.splitDuration = this.extras.getInt("split_duration");
                this.extras.getString("song_name");
                this.firstDuration = this.splitDuration;
                this.secondDuration = this.extras.getInt("total_song_duration") - this.firstDuration;
            }
        }
        // Requires that "from_where" was supplied; an unrecognised mode builds no command, leaves
        // the output paths unset and shows nothing.
        if (this.fromWhere.equals("split_audio")) {
            File outputDir = new File(AppApplication.splitAudioDir);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            String name1 = this.fileName1;
            String name2 = this.fileName2;
            String input = this.inputFile;
            // Both outputs reuse the input's extension, which keeps the container type suitable
            // for stream copying.
            String extension = "." + this.format;
            int index = 0;
            File outputFile1 = new File(outputDir, name1 + extension);
            File outputFile2 = new File(outputDir, name2 + extension);
            String newName1 = name1;
            String newName2 = name2;
            // Append a counter until the output names are free
            while (outputFile1.exists()) {
                index++;
                outputFile1 = new File(outputDir, name1 + index + extension);
                newName1 = name1 + index;
            }
            // The counter is shared by both loops. If "a" and "a1" exist, the first output becomes
            // "a2", and a taken "b" then gets "b3" rather than "b1".
            while (outputFile2.exists()) {
                index++;
                outputFile2 = new File(outputDir, name2 + index + extension);
                newName2 = name2 + index;
            }
            this.outputName1 = newName1;
            this.outputName2 = newName2;
            this.outputPath1 = outputFile1.getAbsolutePath();
            this.outputPath2 = outputFile2.getAbsolutePath();
            String path1 = this.outputPath1;
            String path2 = this.outputPath2;
            int duration = this.splitDuration;
            // One FFmpeg run writes two outputs from one input with "copy" codecs, so nothing is
            // re-encoded. The first output is limited to the first N whole seconds, and the second
            // starts at N seconds.
            executeCommand(new String[]{"-i", input, "-t", "" + (duration / 1000), "-c", "copy", path1, "-ss", "" + (duration / 1000), "-codec", "copy", "-preset", "ultrafast", path2, "-hide_banner"});
        } else if (this.fromWhere.equals("split_video")) {
            File outputDir = new File(AppApplication.splitVideoDir);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            String name1 = this.fileName1;
            String name2 = this.fileName2;
            String input = this.inputFile;
            String extension = "." + this.format;
            int index = 0;
            File outputFile1 = new File(outputDir, name1 + extension);
            File outputFile2 = new File(outputDir, name2 + extension);
            String newName1 = name1;
            String newName2 = name2;
            // Append a counter until the output names are free
            while (outputFile1.exists()) {
                index++;
                outputFile1 = new File(outputDir, name1 + index + extension);
                newName1 = name1 + index;
            }
            while (outputFile2.exists()) {
                index++;
                outputFile2 = new File(outputDir, name2 + index + extension);
                newName2 = name2 + index;
            }
            this.outputName1 = newName1;
            this.outputName2 = newName2;
            this.outputPath1 = outputFile1.getAbsolutePath();
            this.outputPath2 = outputFile2.getAbsolutePath();
            String path1 = this.outputPath1;
            String path2 = this.outputPath2;
            int duration = this.splitDuration;
            executeCommand(new String[]{"-i", input, "-t", "" + (duration / 1000), "-c", "copy", path1, "-ss", "" + (duration / 1000), "-codec", "copy", "-preset", "ultrafast", path2, "-hide_banner"});
        }
        // The play and share buttons for each result are wired after the job starts; their
        // listeners read the output fields, which hold final paths only after a successful
        // callback.
        this.backArrow.setOnClickListener(new ShowSplitBackListener(this));
        this.shareLayout.setOnClickListener(new ShowSplitShareListener(this));
        this.playLayout.setOnClickListener(new ShowSplitProgressOpenListener(this));
        this.shareLayout2.setOnClickListener(new SplitProgressClickListener(this));
        this.playLayout2.setOnClickListener(new SplitResultOpenListener(this));
    }

    @Override
    public void onDestroy() {
        // Clears the log callback installed in executeCommand once the activity is torn down.
        Config.a = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resets both play buttons to full opacity each time the activity returns to the
        // foreground.
        this.playLayout.setAlpha(1.0f);
        this.playLayout2.setAlpha(1.0f);
        super.onResume();
    }

    /**
     * Opens PlayNowActivity with the given mode string and file path as the "from_where" and
     * "play_path" extras.
     */
    public void openPlayer(String fromWhere, String playPath) {
        Intent intent = new Intent(this, PlayNowActivity.class);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("play_path", playPath);
        startActivity(intent);
    }
}
