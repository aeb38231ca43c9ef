/*
 * Drives a short video capture screen. onCreate binds the views, sets the CameraView to record
 * video clips limited to maxDuration, and passes clicks and camera events to listener objects that
 * each receive this activity. startRecording picks an unused file name in the capture folder,
 * starts the clip, and starts a 2000 ms timer whose ticks fill progressSeekBar. The camera follows
 * the activity lifecycle: it opens in onResume, closes in onPause and is released in onDestroy. A
 * granted permission result for request code 1014 also calls startRecording.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.io.File;

import util.FileNameUtils;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CircularSeekBar;
import app.listeners.BoomerangBackClickListener2;
import app.listeners.BoomerangCaptureClickListener;
import app.listeners.BoomerangFlashToggleListener;
import app.listeners.BoomerangRecordingCallback;

public class BoomerangVideoCaptureActivity extends AppCompatActivity {

    /**
     * In milliseconds. It is the camera's clip limit and the length passed to takeVideo, and
     * through getVideoMaxDuration it also sets the progress ring's maximum.
     */
    public int maxDuration = 2000;
    /**
     * Only onResume reads it. A value above zero hides the flash toggle and leaves the facing
     * unchanged; zero or below switches back to the rear camera.
     */
    public int state;

    /**
     * Null until the first recording starts, so onBackPressed checks it before cancelling.
     */
    public CaptureCountDownTimer timer;

    public CameraView cameraView;
    public CircularSeekBar progressSeekBar;
    public ImageView backArrow;
    public ToggleButton flashToggle;
    public ToggleButton camToggle;
    public ImageButton captureButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boomerang_video_capture);

        // The camera library's static log level, shared across instances. It is set here to the
        // most verbose level each time a capture screen starts.
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);

        progressSeekBar = findViewById(R.id.progress_seekbar);
        backArrow = findViewById(R.id.back_arrow);
        cameraView = findViewById(R.id.camera);
        flashToggle = findViewById(R.id.btnFlashToggle);
        camToggle = findViewById(R.id.btnCamToggle);
        captureButton = findViewById(R.id.btnCapture);

        cameraView.setMode(Mode.VIDEO);
        // Picks the biggest supported size whose area is at most 1280*720 = 921,600 pixels. So
        // 1920x1080 (2,073,600) is skipped and 1280x720 fits.
        cameraView.setVideoSize(SizeSelectors.and(SizeSelectors.maxArea(1280 * 720), SizeSelectors.biggest()));
        cameraView.setVideoMaxDuration(maxDuration);
        // Takes the limit back from the camera so the ring's maximum is in milliseconds, the same
        // unit as the timer's progress.
        progressSeekBar.setMax(cameraView.getVideoMaxDuration());


        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // INVISIBLE keeps the toggle's layout space, unlike GONE in onResume.
            flashToggle.setVisibility(View.INVISIBLE);
        }

        backArrow.setOnClickListener(new BoomerangBackClickListener2(this));
        captureButton.setOnClickListener(new BoomerangCaptureClickListener(this));
        camToggle.setOnCheckedChangeListener(new CameraFacingListener(this));
        flashToggle.setOnCheckedChangeListener(new BoomerangFlashToggleListener(this));
        cameraView.addCameraListener(new BoomerangRecordingCallback(this));
    }

    @Override
    public void onResume() {
        if (state > 0) {
            flashToggle.setVisibility(View.GONE);
        } else {
            cameraView.setFacing(Facing.BACK);
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                flashToggle.setVisibility(View.VISIBLE);
            }
        }

        super.onResume();
        // start the camera when the view is enabled; open() checks the camera and audio permissions
        if (cameraView.isEnabled()) {
            cameraView.open();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
    }

    @Override
    public void onBackPressed() {
        if (timer != null) {
            // Stops further ticks so the ring is not updated after the screen is left.
            timer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked, and an empty array is ignored.
        if (requestCode == 1014 && grantResults.length > 0) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (grantResults[0] == 0) {
                try {
                    startRecording();
                } catch (SecurityException e) {
                    System.out.println("SecurityException:\n" + e.toString());
                }
            } else {
                // When permission is denied, the dialog's action opens this app's system details
                // page, built from a package: URI, where the permission can be granted by hand.
                AppApplication.showPermissionDialog(this, getResources().getString(R.string.record_permission_alert), dialog -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                });
            }
        }
    }

    /**
     * Does nothing unless the camera mode is VIDEO.
     */
    public final void startRecording() {
        if (cameraView.getMode() == Mode.VIDEO) {
            int i = 0;
            // mkdirs also creates any missing parent folders.
            File file = new File(AppApplication.boomerangCapturedDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File outputFile = new File(file, "captured_video.mp4");
            // Tries captured_video.mp4 first, then numbered names from 1 upward until one does not
            // exist, so earlier clips are never overwritten.
            while (outputFile.exists()) {
                i++;
                outputFile = new File(file, FileNameUtils.joinNumbered("captured_video", i, ".mp4"));
            }
            CameraView camera = cameraView;
            long durationMillis = ((long) maxDuration);
            // takeVideo reads the current limit before it replaces it for this clip, and restores
            // it when the recording ends.
            camera.takeVideo(outputFile, (int) durationMillis);
            // The timer length is a fixed 2000 ms, not maxDuration. The ring and the clip run the
            // same length only while maxDuration stays 2000.
            timer = new BoomerangCaptureTask(this, 2000L);
            timer.start();
        }
    }

    /**
     * An inner (non-static) class, so its ticks can reach the enclosing activity's
     * progressSeekBar.
     */
    public abstract class CaptureCountDownTimer extends CountDownTimer {
        public final long totalMillis;

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time: with 2000 in total and 1500 left, progress is 500.
            int progress = (int) (totalMillis - millisUntilFinished);
            progressSeekBar.setProgress(progress);
        }

        public CaptureCountDownTimer(long millis) {
            // Ticks every 100 ms, so a 2000 ms run gives about 20 updates.
            super(millis, 100);
            totalMillis = millis;
        }

        @Override
        public void onFinish() {
            // No time remains at the end, so the ring ends full at totalMillis.
            onTick(0);
        }
    }

}
