/*
 * Turns one input video into a new file through a chain of four asynchronous FFmpeg runs. onCreate
 * reads the input path, name and duration from the extras, picks a free file name and starts step
 * 1, which drops the audio. On success, each step's callback picks the next output path and starts
 * the next step, so the path fields fill in order and each step reads the one before. After step 4
 * the three intermediate files are deleted, the result is registered with the media store and the
 * result views appear. A non-zero return code or a thrown exception deletes that step's output,
 * and most failures end in the fail layout through onProcessFailed.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.MediaUtils;

import app.listeners.BoomerangActionClickListener;
import app.listeners.BoomerangBackClickListener;
import app.listeners.BoomerangCancelListener;
import app.listeners.BoomerangDialogCloseListener;
import app.listeners.BoomerangDialogDismissListener;
import app.listeners.BoomerangProgressRetryListener;
import app.listeners.PlayClickListener;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CircularSeekBar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;


public class BoomerangProgressActivity extends AppCompatActivity {


    public LinearLayout closeLayout;
    public ImageView backArrow;
    public static final int NO_ACTION = 0;

    /**
     * Output of step 4, the only file kept for the user. muteVideoPath, reverseVideoPath and
     * joinVideoPath hold the outputs of steps 1, 2 and 3. Each path is set just before its step
     * starts, so cleanup can delete a partial file, and it stays null until then.
     */
    public String finalVideoPath;
    public String inputFilePath;
    public String joinVideoPath;
    public String muteVideoPath;
    /**
     * Name without extension of the final file, including any numeric suffix. It is shown as the
     * song name and, before API 30, stored as the media title.
     */
    public String outputTitle;
    public String reverseVideoPath;

    /**
     * Comes from the int extra video_duration and is used only in the media store row written
     * before API 30.
     */
    public float videoDuration;
    public RelativeLayout shareLayout;
    public RelativeLayout playLayout;
    public ProgressBar progressBar;
    public MyTextView title;
    public LinearLayout progressLayout;
    public LinearLayout songLayout;
    public MyTextView durationText;
    public MyTextView songName;
    public MyTextView artistName;
    public MyTextView songPath;
    public MyTextView formatText;

    public MyTextView warningText;

    public LinearLayout failLayout;

    /**
     * Extension taken from the input path and reused for every intermediate and final output name.
     */
    public String fileExtension;
    public String fileName;

    public Bundle extras;



    // Runs one step of the boomerang pipeline: 1 mute, 2 reverse, 3 join, 4 speed up
    public final void executeFFmpeg(String[] command, final int step) {

        // executeAsync returns at once. The callback runs when that run ends and starts the next
        // step itself, so a step begins only after the one before it succeeds.
        try {
            FFmpeg.executeAsync(command, new ExecuteCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    // Zero is success. A step number outside 1 to 4 is ignored.
                    if (returnCode == 0) {
                        if (step == 1) {
                            BoomerangProgressActivity activity = BoomerangProgressActivity.this;

                            // The directory is created again if it no longer exists at this point.
                            File dir = new File(AppApplication.boomerangDir);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            String extension = "." + activity.fileExtension;
                            File outputFile = new File(dir, "boomerang_reverse_video" + extension);
                            // Counts up from the bare name until no file exists with that name,
                            // for example boomerang_reverse_video.mp4, then
                            // boomerang_reverse_video1.mp4, then boomerang_reverse_video2.mp4.
                            int index = 0;
                            while (outputFile.exists()) {
                                index++;
                                outputFile = new File(dir, "boomerang_reverse_video" + index + extension);
                            }
                            // Stored before the run starts so the cancel and failure paths can
                            // find and delete a partial file.
                            activity.reverseVideoPath = outputFile.getAbsolutePath();
                            final String absolutePath = outputFile.getAbsolutePath();
                            String mutePath = activity.muteVideoPath;
                            String musicDir = AppApplication.addMusicDir;

                            // Step 2 reads the muted clip, applies a filter string taken from
                            // SecureEnvironment and re-encodes with mpeg4 at -qscale 1.
                            String[] reverseCommand = new String[]{"-y", "-i", mutePath, "-vf", SecureEnvironment.getString("reverse_filter"), "-qscale", "1", "-c:v", "mpeg4", "-preset", "ultrafast", absolutePath, "-hide_banner"};

                            activity.executeFFmpeg(reverseCommand, 2);
                            return;
                        } else if (step == 2) {
                            BoomerangProgressActivity activity = BoomerangProgressActivity.this;

                            File dir = new File(AppApplication.boomerangDir);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            String extension = "." + activity.fileExtension;
                            File outputFile = new File(dir, "boomerang_join_video" + extension);
                            int index = 0;
                            while (outputFile.exists()) {
                                index++;
                                outputFile = new File(dir, "boomerang_join_video" + index + extension);
                            }
                            activity.joinVideoPath = outputFile.getAbsolutePath();
                            final String absolutePath = outputFile.getAbsolutePath();
                            String mutePath = activity.muteVideoPath;
                            String reversePath = activity.reverseVideoPath;
                            String musicDir = AppApplication.addMusicDir;

                            // Step 3 feeds the muted clip and the step 2 output into a filter
                            // graph from SecureEnvironment. -map [v] writes only the graph output
                            // labelled v.
                            String[] joinCommand = new String[]{"-y", "-i", mutePath, "-i", reversePath, "-filter_complex", SecureEnvironment.getString("boomerang_filter"), "-map", "[v]", "-qscale", "1", "-c:v", "mpeg4", "-preset", "ultrafast", absolutePath, "-hide_banner"};

                            activity.executeFFmpeg(joinCommand, 3);
                            return;
                        } else if (step == 3) {
                            BoomerangProgressActivity activity = BoomerangProgressActivity.this;
                            File dir = new File(AppApplication.boomerangDir);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            String name = activity.fileName;
                            String extension = "." + activity.fileExtension;
                            // outputTitle follows the suffix in step with the file name: name,
                            // then name1, then name2. The title shown later therefore matches the
                            // file on disk.
                            activity.outputTitle = name;
                            File outputFile = new File(dir, name + extension);
                            int index = 0;
                            while (outputFile.exists()) {
                                index++;
                                outputFile = new File(dir, name + index + extension);
                                activity.outputTitle = name + index;
                            }
                            activity.finalVideoPath = outputFile.getAbsolutePath();
                            final String absolutePath = outputFile.getAbsolutePath();
                            String joinPath = activity.joinVideoPath;
                            String musicDir = AppApplication.addMusicDir;

                            // Step 4 filters the step 3 output and writes the file that is kept.
                            String[] speedCommand = new String[]{"-y", "-i", joinPath, "-filter:v", SecureEnvironment.getString("boomerang_speed_filter"), "-qscale", "1", "-c:v", "mpeg4", "-preset", "ultrafast", absolutePath, "-hide_banner"};

                            activity.executeFFmpeg(speedCommand, 4);
                            return;
                        } else if (step == 4) {
                            // Each intermediate file is deleted only if its path was set and the
                            // file exists. The final file is left in place.
                            if (BoomerangProgressActivity.this.muteVideoPath != null) {
                                File muteFile = new File(BoomerangProgressActivity.this.muteVideoPath);
                                if (muteFile.exists()) {
                                    muteFile.delete();
                                }
                            }
                            if (BoomerangProgressActivity.this.reverseVideoPath != null) {
                                File reverseFile = new File(BoomerangProgressActivity.this.reverseVideoPath);
                                if (reverseFile.exists()) {
                                    reverseFile.delete();
                                }
                            }
                            if (BoomerangProgressActivity.this.joinVideoPath != null) {
                                File joinFile = new File(BoomerangProgressActivity.this.joinVideoPath);
                                if (joinFile.exists()) {
                                    joinFile.delete();
                                }
                            }

                            BoomerangProgressActivity.this.songName.setText(BoomerangProgressActivity.this.outputTitle);
                            BoomerangProgressActivity.this.songPath.setText(BoomerangProgressActivity.this.finalVideoPath);
                            // The duration row is hidden, and the format row shows the extension
                            // of the final path.
                            BoomerangProgressActivity.this.durationText.setVisibility(View.GONE);
                            BoomerangProgressActivity.this.formatText.setText(MediaUtils.getFileExtension( BoomerangProgressActivity.this.finalVideoPath));
                            BoomerangProgressActivity.this.artistName.setText(BoomerangProgressActivity.this.getResources().getString(R.string.app_name));

                            final String fname = BoomerangProgressActivity.this.finalVideoPath;
                            final float dur = BoomerangProgressActivity.this.videoDuration;

                            // From API 30 the file goes to MediaScannerConnection with a fixed
                            // video/mp4 type. Below that, a row is inserted into the MediaStore
                            // video table directly, and a scan broadcast is sent for the Uri the
                            // insert returns.
                            if (Build.VERSION.SDK_INT >= 30) {

                                MediaScannerConnection.scanFile(BoomerangProgressActivity.this.getApplicationContext(), new String[]{fname}, new String[]{"video/mp4"}, null);
                            } else {
                                ContentValues contentValues = new ContentValues();
                                long currentTimeMillis = System.currentTimeMillis();
                                contentValues.put("title", BoomerangProgressActivity.this.outputTitle);
                                // date_added is in seconds, so the millisecond clock is divided by
                                // 1000 and cast to int. For example, 12,345,678 ms becomes 12,345.
                                contentValues.put("date_added", Integer.valueOf((int) (currentTimeMillis / 1000)));
                                contentValues.put("mime_type", "video/mp4");
                                // _data holds the absolute file path, which ties this row to the
                                // file.
                                contentValues.put("_data", fname);
                                contentValues.put("duration", Float.valueOf(dur));
                                BoomerangProgressActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", BoomerangProgressActivity.this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)));
                            }


                            // Replaces the progress views with the result views: the close layout
                            // and song layout appear, and the progress layout, progress bar and
                            // warning are hidden.
                            BoomerangProgressActivity.this.closeLayout.setVisibility(View.VISIBLE);

                            BoomerangProgressActivity.this.progressLayout.setVisibility(View.GONE);
                            BoomerangProgressActivity.this.progressBar.setVisibility(View.GONE);
                            BoomerangProgressActivity.this.warningText.setVisibility(View.GONE);

                            BoomerangProgressActivity.this.songLayout.setVisibility(View.VISIBLE);

                            return;
                        } else {
                            return;
                        }
                    }

                    // 255 is the cancel return code in mobile-ffmpeg. The step's own partial
                    // output is deleted, but the fail layout is not shown and onProcessFailed is
                    // not called.
                    if (returnCode == 255) {
                        BoomerangProgressActivity activity = BoomerangProgressActivity.this;

                        File partialFile;
                        if (step == 1) {
                            if (activity.muteVideoPath != null) {
                                partialFile = new File(activity.muteVideoPath);
                                if (partialFile.exists()) {
                                    partialFile.delete();
                                    return;
                                }
                                return;
                            }
                            return;
                        } else if (step == 2) {
                            if (activity.reverseVideoPath != null) {
                                partialFile = new File(activity.reverseVideoPath);
                                if (partialFile.exists()) {
                                    partialFile.delete();
                                    return;
                                }
                                return;
                            }
                            return;
                        } else if (step == 3) {
                            if (activity.joinVideoPath != null) {
                                partialFile = new File(activity.joinVideoPath);
                                if (partialFile.exists()) {
                                    partialFile.delete();
                                    return;
                                }
                                return;
                            }
                            return;
                        } else if (step == 4 && activity.finalVideoPath != null) {
                            partialFile = new File(activity.finalVideoPath);
                            if (partialFile.exists()) {
                                partialFile.delete();
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else {
                        // Any other non-zero code goes to onProcessFailed with the same step
                        // number.
                        BoomerangProgressActivity.this.onProcessFailed(step);
                    }
                }
            });
        } catch (Exception e) {
            // Also reached when starting the run throws, so the same per-step cleanup and fail
            // layout apply.
            onProcessFailed(step);
        }
    }

    @Override
    public void onBackPressed() {
        // When FFmpeg.listExecutions() is empty, the screen closes at once and the window flag added in onCreate
        // is cleared. Otherwise a Yes/No dialog asks before cancelling.
        if (FFmpeg.listExecutions().size() == 0) {
            getWindow().clearFlags(128);
            super.onBackPressed();
            return;
        }
        String string = getResources().getString(R.string.cancel_process_alert);


        // Reuses the permission alert layout with its buttons relabelled Yes and No. A touch
        // outside the dialog does not close it.
        final Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the width and fits its
        // content height.
        dialog.getWindow().setLayout(-1, -2);
        TextView textView = dialog.findViewById(R.id.ok_text);
        TextView textView2 = dialog.findViewById(R.id.cancel_text);
        textView.setText(getResources().getString(R.string.yes));
        textView2.setText(getResources().getString(R.string.no));
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new BoomerangDialogDismissListener(this, dialog));
        textView2.setVisibility(View.VISIBLE);

        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(string);
        textView2.setOnClickListener(new BoomerangDialogCloseListener(this, dialog));
        textView.setOnClickListener(new BoomerangCancelListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // 128 is FLAG_KEEP_SCREEN_ON, which keeps the display awake while the FFmpeg steps run.
        getWindow().addFlags(128);
        setContentView(R.layout.activity_show_progress);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.native_frame);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.title = (MyTextView) findViewById(R.id.title);
        this.progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        this.songLayout = (LinearLayout) findViewById(R.id.song_layout);

        CircularSeekBar circularSeekBar = (CircularSeekBar) findViewById(R.id.seekbarMixing);


        this.songName = (MyTextView) findViewById(R.id.song_name);
        this.artistName = (MyTextView) findViewById(R.id.artist_name);
        this.songPath = (MyTextView) findViewById(R.id.song_path);
        this.durationText = (MyTextView) findViewById(R.id.duration_text);
        this.formatText = (MyTextView) findViewById(R.id.formate_text);


        this.shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        this.playLayout = (RelativeLayout) findViewById(R.id.play_layout);
        MyTextView textView = (MyTextView) findViewById(R.id.ProgressCountTextView);

        ((MyTextView) findViewById(R.id.time_text)).setVisibility(View.GONE);

        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);

        this.warningText = (MyTextView) findViewById(R.id.warningtext);

        this.failLayout = (LinearLayout) findViewById(R.id.fail_layout);

        this.closeLayout = (LinearLayout) findViewById(R.id.close_layout);

        ((LinearLayout) findViewById(R.id.clear_button2)).setOnClickListener(new BoomerangActionClickListener(this, 0));

        this.extras = getIntent().getExtras();

        Bundle bundle2 = this.extras;
        // Without extras no step starts and the views keep their layout defaults.
        if (bundle2 != null) {


            // While steps run, the progress bar and warning are shown and the progress layout
            // stays hidden.
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressLayout.setVisibility(View.GONE);
            this.warningText.setVisibility(View.VISIBLE);

            this.title.setText(getResources().getString(R.string.boomrang));

            this.inputFilePath = bundle2.getString("input_file_path");
            this.fileName = bundle2.getString("file_name");
            this.fileExtension = MediaUtils.getFileExtension(this.inputFilePath);
            float f = (float) bundle2.getInt("video_duration");
            this.videoDuration = f;

            File file = new File(AppApplication.boomerangDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            String extension = "." + this.fileExtension;
            // Same free-name search as the later steps, starting from boomerang_mute_video plus
            // the input extension.
            File file2 = new File(file, "boomerang_mute_video" + extension);
            int i = 0;
            while (file2.exists()) {
                i++;
                file2 = new File(file, "boomerang_mute_video" + i + extension);
            }
            this.muteVideoPath = file2.getAbsolutePath();
            // Step 1: -an drops the audio and -vcodec copy keeps the video stream without
            // re-encoding. Its success callback starts step 2.
            executeFFmpeg(new String[]{"-y", "-i", this.inputFilePath, "-an", "-vcodec", "copy", "-preset", "ultrafast", file2.getAbsolutePath(), "-hide_banner"}, 1);
        }


        this.playLayout.setOnClickListener(new PlayClickListener(this));
        this.backArrow.setOnClickListener(new BoomerangBackClickListener(this));
        this.shareLayout.setOnClickListener(new BoomerangProgressRetryListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Sets the play layout back to full opacity each time the screen resumes.
        this.playLayout.setAlpha(1.0f);
        super.onResume();
    }

    /**
     * Takes the number of the step that failed, from the callback on a non-zero code other than
     * 255 or from a throw when a run starts.
     */
    public void onProcessFailed(int i) {
        AtomicLong atomicLong = FFmpeg.executionIdCounter;
        // Calls native FFmpeg cancel with execution id 0 before any files are deleted.
        Config.nativeFFmpegCancel(0L);

        // Only the failing step's own output is deleted. Outputs of earlier steps stay on disk.
        if (i == 1) {
            String str = this.muteVideoPath;
            if (str != null) {
                File file = new File(str);
                if (file.exists()) {
                    file.delete();
                }
            }
        } else if (i == 2) {
            String str2 = this.reverseVideoPath;
            if (str2 != null) {
                File file2 = new File(str2);
                if (file2.exists()) {
                    file2.delete();
                }
            }
        } else if (i == 3) {
            String str3 = this.joinVideoPath;
            if (str3 != null) {
                File file3 = new File(str3);
                if (file3.exists()) {
                    file3.delete();
                }
            }
        } else if (i == 4) {
            String str4 = this.finalVideoPath;
            if (str4 != null) {
                File file4 = new File(str4);
                if (file4.exists()) {
                    file4.delete();
                }
            }
        }
        // Hides the progress layout, song layout, progress bar and warning, and shows the fail
        // layout.
        this.progressLayout.setVisibility(View.GONE);
        this.songLayout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.warningText.setVisibility(View.GONE);
        this.failLayout.setVisibility(View.VISIBLE);
    }
}
