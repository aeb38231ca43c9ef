package app.listeners;

import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.util.Arrays;

import app.callbacks.FfmpegLogCallback;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

public class ShowVideoProgressCallback implements ExecuteCallback {

    private final ShowVideoProgressActivity activity;

    public ShowVideoProgressCallback(ShowVideoProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(long result, int resultCode) {
        // Code 0 reverses every file in reverseVideoSplitDir, 255 is ignored, and any other code
        // reports failure.
        if (resultCode == 0) {
            File outputDir = new File(AppApplication.reverseVideoDir);
            // mkdir makes only the last level, so a missing parent leaves outputDir absent.
            if (!outputDir.exists()) {
                outputDir.mkdir();
            }
            File[] parts = new File(AppApplication.reverseVideoSplitDir).listFiles();
            // The split parts are numbered in time order, so sorting by name keeps that order.
            Arrays.sort(parts);
            String extension = "." + activity.outputFormat;
            File reverseDir = new File(AppApplication.reverseVideoPartsReverseDir);
            // Deleting and recreating the directory ensures no earlier reverse_video file survives
            // into this run.
            if (reverseDir.exists()) {
                ShowVideoProgressActivity.deleteDirectory(reverseDir);
            }
            reverseDir.mkdir();
            // Reverse each part; only the callback of the last part is told it is the last one
            for (int index = 0; index < parts.length; index++) {
                String inputPath = parts[index].getAbsolutePath();
                // Names follow the sorted listing index: the part at index 2 becomes reverse_video2
                // plus the extension, e.g. reverse_video2.mp4.
                String outputPath = new File(reverseDir, "reverse_video" + index + extension).getAbsolutePath();
                String[] command = new String[9];
                command[0] = "-i";
                command[1] = inputPath;
                command[2] = "-an";
                command[3] = "-vf";
                // The filter string is read from SecureEnvironment at run time.
                command[4] = SecureEnvironment.getString("reverse_filter");
                command[5] = "-preset";
                command[6] = "ultrafast";
                command[7] = outputPath;
                command[8] = "-hide_banner";
                int lastIndex = parts.length - 1;
                try {
                    FfmpegLogCallback logCallback;
                    if (index == lastIndex) {
                        FFmpeg.executeAsync(command, new VideoFileListListener(activity, true));
                        logCallback = new FfmpegLogCallback(activity);
                    } else {
                        FFmpeg.executeAsync(command, new VideoFileListListener(activity, false));
                        logCallback = new FfmpegLogCallback(activity);
                    }
                    // Config.a is reassigned on each pass, so after the loop it holds the last
                    // part's log callback.
                    Config.a = logCallback;
                } catch (Exception e) {
                    // A failed submit is only logged, and the remaining parts are still attempted.
                    Log.e("error", "error");
                }
            }
        } else if (resultCode == 255) {
            // nothing to do for this return code
        } else {
            // Every code other than 0 and 255 goes to onProcessFailed.
            activity.onProcessFailed();
        }
    }
}
