/*
 * Handles the end of an FFmpeg run on the video progress screen. On success with loadFromDirectory
 * set, it lists the reverse-parts directory, sorts the files with FileComparator and rebuilds
 * videoPathList from their absolute paths. It then processes the entry at currentVideoIndex. When
 * the flag is false, success does nothing further. A return code of 255 calls nothing; any other
 * code calls onProcessFailed.
 */
package app.listeners;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import comparators.FileComparator;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import com.arthenica.mobileffmpeg.ExecuteCallback;

public class VideoFileListListener implements ExecuteCallback {
    private final ShowVideoProgressActivity activity;
    private final boolean loadFromDirectory;
    public VideoFileListListener(ShowVideoProgressActivity activity,boolean loadFromDirectory) {
        this.activity=activity;
        this.loadFromDirectory=loadFromDirectory;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        if (returnCode == 0) {
            if (this.loadFromDirectory) {
                ShowVideoProgressActivity activity=this.activity;
                Objects.requireNonNull(activity);
                File[] listFiles = new File(AppApplication.reverseVideoPartsReverseDir).listFiles();
                // listFiles returns null when the directory is missing or cannot be read, and that
                // case is treated as a failed run.
                if (listFiles == null) {
                    activity.onProcessFailed();
                    return;
                }
                // Sorting is skipped for zero or one file, where the order cannot change.
                if (listFiles.length > 1) {
                    Arrays.sort(listFiles, FileComparator.INSTANCE);
                }
                activity.videoPathList = new ArrayList<>();
                for (File file : listFiles) {
                    activity.videoPathList.add(file.getAbsolutePath());
                }
                // Processing resumes at currentVideoIndex within the freshly rebuilt path list.
                activity.processVideo(activity.videoPathList.get(activity.currentVideoIndex));
            }
        } else if (returnCode == 255) {
            ShowVideoProgressActivity activity2 = this.activity;
            Objects.requireNonNull(activity2);
        } else {
            ShowVideoProgressActivity activity3=this.activity;
            Objects.requireNonNull(activity3);
            activity3.onProcessFailed();
        }
    }
}
