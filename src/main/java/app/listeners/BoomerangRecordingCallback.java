/*
 * Receives camera results for the boomerang capture screen and, once a video is recorded, opens
 * the boomerang editor with that file and closes the capture screen. Camera-open and picture
 * events are ignored.
 */
package app.listeners;

import android.content.Intent;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.BoomerangActivity;
import jp.gartenia.android.video_editor_pro.Activity.BoomerangVideoCaptureActivity;

public class BoomerangRecordingCallback extends CameraListener {
    public final BoomerangVideoCaptureActivity activity;
    public BoomerangRecordingCallback(BoomerangVideoCaptureActivity activity) { this.activity = activity; }
    @Override
    public void onCameraOpened(CameraOptions result) { }
    @Override
    public void onPictureTaken(PictureResult jpeg) { }
    @Override
    public void onVideoTaken(VideoResult result) {
        File video = result.getFile();
        String videoFilePath = video.getAbsolutePath();
        String fileName = video.getName();
        // A dot at index 0 leaves no base name, so such names are kept whole; otherwise the last
        // extension is cut, e.g. clip.v2.mp4 becomes clip.v2.
        if(fileName.indexOf(".") > 0)
        {
            fileName = fileName.substring(0, fileName.lastIndexOf(".")); //get file name without extension
        }
        Intent intent = new Intent(activity, BoomerangActivity.class);
        intent.putExtra("video_path", videoFilePath);
        intent.putExtra("video_duration", 2000);
        intent.putExtra("video_title", fileName);
        activity.startActivity(intent);
        // Finishing the capture screen keeps Back on the editor from returning to the camera.
        activity.finish();
    }
}
