/*
 * Starts boomerang recording on click, but only when external storage write permission is already
 * granted; otherwise the click asks for that permission, and recording does not start on that
 * click.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.BoomerangVideoCaptureActivity;
import androidx.core.app.ActivityCompat;

public class BoomerangCaptureClickListener implements View.OnClickListener {
    public final BoomerangVideoCaptureActivity activity;

    public BoomerangCaptureClickListener(BoomerangVideoCaptureActivity boomerangVideoCaptureActivity) {
        this.activity = boomerangVideoCaptureActivity;
    }

    @Override
    public final void onClick(View v) {
        // 0 is PERMISSION_GRANTED, so any other result requests the permission; the request code
        // 1014 comes back with the permission result.
        if (this.activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1014);
        } else {
            this.activity.startRecording();
        }
    }
}
