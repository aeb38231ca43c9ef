/*
 * Completion callback for an FFmpeg run. On success it resets the progress display, picks a free
 * output file name and starts a second FFmpeg run that combines the video and audio inputs through
 * a filter graph. The second run reports to OmitAudioExecuteListener, and the chosen name and path
 * are written into the activity so later steps can read them. Return code 255 goes to
 * cancellation, and any other non-zero code goes to the failure reset.
 */
package app.listeners;

import com.arthenica.mobileffmpeg.Config;
import com.u.securekeys.SecureEnvironment;

import java.io.File;

import callback.FfmpegConfigCallback;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import util.FileNameUtils;

public class OmitAudioProgressListener2 implements ExecuteCallback {
    public final ShowProgressActivity activity;
    /**
     * outputDir receives the result; videoFile and audioFile become the first and second -i
     * inputs.
     */
    public final File outputDir, videoFile, audioFile;
    public OmitAudioProgressListener2(ShowProgressActivity activity, File outputDir, File videoFile, File audioFile) {
        this.activity = activity;
        this.outputDir = outputDir;
        this.videoFile = videoFile;
        this.audioFile = audioFile;
    }
    @Override
    public void apply(long executionId, int returnCode) {
        if (returnCode == 0) {
            activity.progressCountText.setText("0%");
            activity.seekBarMixing.setProgress(0);
            activity.progressViewHorizontal.setProgress((float) 0);
            String tmpOutput = activity.fileName;
            String outputExtension = FileNameUtils.newBuilder(".").append(activity.outputFormat).toString();
            activity.outputName = tmpOutput;

            // Append a number to the name until no file with that name exists
            File outputAudioFile = new File(outputDir, FileNameUtils.concat(tmpOutput, outputExtension));
            int duplicate_num = 0;
            // Example: if the plain name already exists, duplicate_num becomes 1 and the numbered
            // name is tried, then 2, and so on; outputName follows the same number.
            while (outputAudioFile.exists()) {
                duplicate_num++;
                outputAudioFile = new File(outputDir, FileNameUtils.joinNumbered(tmpOutput, duplicate_num, outputExtension));
                activity.outputName = util.AppHelpers.numbered(tmpOutput, duplicate_num);
            }
            activity.outputPath = outputAudioFile.getAbsolutePath();
            String[] command = new String[] {
                    "-i", videoFile.getAbsolutePath(),
                    "-i", audioFile.getAbsolutePath(),
                    "-filter_complex", SecureEnvironment.getString("omit_audio_filter_complex"),
                    "-preset", "ultrafast",
                    outputAudioFile.getAbsolutePath(),
                    "-hide_banner"};
            try {
                // onExecutionStarted runs only if executeAsync did not throw; a throw goes to
                // resetOnFailure instead.
                FFmpeg.executeAsync(command, new OmitAudioExecuteListener(activity, videoFile, audioFile));
                Config.a = new FfmpegConfigCallback(activity);
                activity.onExecutionStarted();
            } catch (Exception e) {
                activity.resetOnFailure();
            }
        } else if (returnCode == 255) {
            activity.cancelAndDeleteOutput();
        } else {
            activity.resetOnFailure();
        }
    }
}
