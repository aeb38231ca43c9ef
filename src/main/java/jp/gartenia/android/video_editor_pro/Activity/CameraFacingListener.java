/*
 * Flips the capture activity's camera between back and front each time the toggle changes,
 * ignoring the toggle's new checked value. It then records the new side in the activity's state
 * field and shows or hides the flash toggle to match.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;

import com.otaliastudios.cameraview.CameraView;

import com.otaliastudios.cameraview.controls.Facing;

public class CameraFacingListener implements CompoundButton.OnCheckedChangeListener {
    public final BoomerangVideoCaptureActivity activity;

    public CameraFacingListener(BoomerangVideoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Facing ordinal -> case: BACK (0) -> 1, FRONT (1) -> 2.
        int[] idx = {1, 2};
        CameraView camera = activity.cameraView;
        // Switch to the other camera
        int ordinal = camera.getFacing().ordinal();
        // Ordinal 0 switches to FRONT and ordinal 1 switches to BACK; any other facing is left as
        // it is.
        if (ordinal != 0) {
            if (ordinal == 1) {
                camera.setFacing(Facing.BACK);
            }
        } else {
            camera.setFacing(Facing.FRONT);
        }
        switch (idx[camera.getFacing().ordinal()]) {
            case 1:
                // The back camera is recorded as state 0, and the flash toggle is shown only on
                // devices that report a camera flash.
                activity.state = 0;
                if (activity.getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA_FLASH)) {
                    activity.flashToggle.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                activity.state = 1;
                if (activity.getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA_FLASH)) {
                    // The toggle is unchecked before it is hidden, so the front camera does not
                    // keep a flash setting the user can no longer see.
                    activity.flashToggle.setChecked(false);
                }
                activity.flashToggle.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
