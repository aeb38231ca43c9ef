/*
 * Drives the capture screen's camera flash from a toggle: checked turns on the torch, which stays
 * lit while recording, and unchecked switches the flash off.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.otaliastudios.cameraview.controls.Flash;
import jp.gartenia.android.video_editor_pro.Activity.BoomerangVideoCaptureActivity;

public class BoomerangFlashToggleListener implements CompoundButton.OnCheckedChangeListener{
    public final BoomerangVideoCaptureActivity activity;

    public BoomerangFlashToggleListener(BoomerangVideoCaptureActivity activity) { this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.cameraView.setFlash(isChecked ? Flash.TORCH : Flash.OFF);
    }
}
