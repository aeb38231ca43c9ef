/*
 * Starts frame extraction from the selected range of a video: pauses playback, rejects an unset
 * range, makes a fresh output folder under the app's extract frame directory, and runs an FFmpeg
 * command asynchronously that writes JPEG frames into it. Progress goes to
 * ExtractFrameProgressListener, and the activity keeps the folder path in videoPath.
 */
package app.listeners;

import android.view.View;

import java.io.File;

import callbacks.ExtractFrameFfmpegCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class ExtractFrameStartListener implements View.OnClickListener{
    public final ExtractFrameActivity activity;
    public ExtractFrameStartListener(ExtractFrameActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        if(activity.player != null)
            activity.player.setPlayWhenReady(false);
        // A range whose start and end are both 0 counts as not chosen and only shows a toast.
        if(activity.startFrame == 0 && activity.endFrame == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.select_range_error));
        }else {
            activity.savedWindowIndex = activity.startFrame;
            activity.savedPosition = activity.endFrame;
            activity.progressLayout.setVisibility(View.VISIBLE);
            File ExtractFrameDirectory = new File(AppApplication.extractFrameDir);
            if (!ExtractFrameDirectory.exists()) {
                ExtractFrameDirectory.mkdirs();}
            File ExportDirectory = new File(ExtractFrameDirectory, activity.videoInfo.title);
            int nowCount = 0;
            // Picks the first free folder name: if clip and clip(1) already exist, the loop ends
            // at clip(2).
            while(ExportDirectory.exists())
            {
                nowCount++;
                ExportDirectory = new File(ExtractFrameDirectory, activity.videoInfo.title + "(" + nowCount+")");
            }
            ExportDirectory.mkdir();
            activity.videoPath = ExportDirectory.getAbsolutePath();
            String strInputFileName = activity.videoInfo.path;
            int startTime = activity.savedWindowIndex;
            int endTime = activity.savedPosition;
            // Start and duration are divided by 1000 for FFmpeg's seconds, and integer division
            // drops the remainder: a start of 2500 and an end of 7400 give -ss 2 and -t 4.
            int duration = endTime - startTime;
            // The %03d pattern numbers the frames with three digits, starting at
            // extract_frame001.jpg.
            String outPath = new File(ExportDirectory, "extract_frame%03d.jpg").getAbsolutePath();
            // fps=1 writes one image per second of the range, -an drops the audio and -y overwrites
            // existing files.
            String[] command = {
                    "-y",
                    "-i",
                    strInputFileName,
                    "-an",
                    "-vf",
                    "fps=1",
                    "-ss",
                    new StringBuilder().append((startTime/1000)).toString(),
                    "-t",
                    new StringBuilder().append((duration/1000)).toString(),
                    "-preset",
                    "ultrafast",
                    outPath};
            // An exception while starting the command shows the failure dialog instead of
            // crashing.
            try{
                FFmpeg.executeAsync(command, new ExtractFrameProgressListener(activity));
                com.arthenica.mobileffmpeg.Config.a = new ExtractFrameFfmpegCallback(activity);
            } catch (Exception e) {
                activity.showFailDialog();
            }
        }
    }
}
