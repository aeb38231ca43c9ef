/*
 * FFmpeg completion callback that drives a part-by-part video job in the progress activity. Each
 * successful run raises the activity's currentVideoIndex and starts processVideo on the next path
 * in videoPathList. After the last part it picks an output name that is not yet used in the output
 * directory, then runs one more command that joins every file in the temp directory by stream
 * copy. Code 255 is left without action, and any other nonzero code goes to onProcessFailed. The
 * index lives on the activity, so this callback and the activity share one counter.
 */
package app.listeners;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import util.FileNameUtils;
import com.arthenica.mobileffmpeg.ExecuteCallback;

public class ConcatProgressListener implements ExecuteCallback {
    public final ShowVideoProgressActivity activity;

    public ConcatProgressListener(ShowVideoProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(long progress, int returnCode) {
        // On success the index moves on; e.g. with three paths, finishing index 0 sets it to 1 and
        // starts the second path, and finishing index 2 sets it to 3, which triggers the join
        // below.
        if (returnCode == 0) {
            ShowVideoProgressActivity showVideoProgressActivity = activity;
            showVideoProgressActivity.currentVideoIndex++;
            if (showVideoProgressActivity.currentVideoIndex < showVideoProgressActivity.videoPathList.size()) {
                ShowVideoProgressActivity showVideoProgressActivity2 = activity;
                showVideoProgressActivity2.processVideo(showVideoProgressActivity2.videoPathList.get(showVideoProgressActivity2.currentVideoIndex));
            }
            // Once every part is processed, the parts are joined into one output file
            if (activity.currentVideoIndex == activity.videoPathList.size()) {
                ShowVideoProgressActivity activity = this.activity;
                ShowVideoProgressActivity showVideoProgressActivity3 = activity;
                Objects.requireNonNull(showVideoProgressActivity3);
                File fileDirectory = new File(showVideoProgressActivity3.outputDirectoryPath);
                if (!fileDirectory.exists()) {
                    fileDirectory.mkdirs();
                }
                String str = showVideoProgressActivity3.fileName;
                // The extension keeps its leading dot so it can be joined straight onto the base
                // name when each candidate file is tested.
                String fileExtension = FileNameUtils.newBuilder(".").append(showVideoProgressActivity3.outputFormat).toString();
                showVideoProgressActivity3.outputName = str;
                File outputFile = new File(fileDirectory, FileNameUtils.concat(str, fileExtension));
                int i = 0;
                // Adds an increasing index until the name is unused, so an existing file is never
                // overwritten; outputName follows the chosen suffix.
                while (outputFile.exists()) {
                    i++;
                    outputFile = new File(fileDirectory, FileNameUtils.joinNumbered(str, i, fileExtension));
                    showVideoProgressActivity3.outputName = util.AppHelpers.numbered(str, i);
                }
                showVideoProgressActivity3.outputFilePath = outputFile.getAbsolutePath();
                ArrayList<File> videoFiles = new ArrayList<>();
                Iterator<String> it = activity.videoPathList.iterator();
                while (it.hasNext()) {
                    videoFiles.add(new File(it.next()));
                }

                // The concat input lists every file in the temp directory, sorted by name, which
                // is the order the parts were processed in.
                File[] videoPartFiles = new File(activity.tempDirectoryPath).listFiles();
                Arrays.sort(videoPartFiles);
                // FFmpeg's concat protocol takes "concat:" followed by the paths separated by "|";
                // the trailing "|" after the last path is cut off below.
                StringBuilder file = FileNameUtils.newBuilder("concat:");
                for (int i3 = 0; i3 < videoPartFiles.length; i3++) {
                    file.append(videoPartFiles[i3].getAbsolutePath() + "|");
                }

                // If the temp directory holds no files, lastIndexOf returns -1 and substring
                // throws. "-c copy" copies the streams without re-encoding, and the aac_adtstoasc
                // filter rewrites ADTS AAC audio for MP4-style output.
                String[] concatCommand = {
                    "-i",
                    file.substring(0, file.lastIndexOf("|")),
                    "-c","copy",
                    "-bsf:a","aac_adtstoasc",
                    "-preset","ultrafast",
                    activity.outputFilePath
                };

                activity.executeCommand(concatCommand);
                return;
            }
            return;
        }
        // A return code of 255 returns at once and leaves the index unchanged, so no further part
        // starts and no failure is reported.
        if (returnCode == 255) {
            ShowVideoProgressActivity showVideoProgressActivity5 = activity;
            Objects.requireNonNull(showVideoProgressActivity5);
            return;
        }


        // Every other nonzero code is reported as a failure, and no later part is started.
        ShowVideoProgressActivity showVideoProgressActivity4 = activity;
        showVideoProgressActivity4.onProcessFailed();
    }
}
