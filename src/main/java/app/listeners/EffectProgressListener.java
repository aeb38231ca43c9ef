/*
 * Completion callback for a mobile-ffmpeg run on the effect screen. On success it fills the result
 * card with the output name, the path, its extension and the app name as artist, hides the
 * progress views and the duration, and shows the song layout. Any other return code, cancel
 * included, goes to showFailure.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.os.Build;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;

import jp.gartenia.android.video_editor_pro.Activity.EffectProgressActivity;
import jp.gartenia.android.video_editor_pro.R;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import app.helper.MediaUtils;

public class EffectProgressListener implements ExecuteCallback {
    public final EffectProgressActivity activity;
    public final String path;

    public EffectProgressListener(EffectProgressActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        if (returnCode == Config.RETURN_CODE_SUCCESS) {

            // closeLayout is shown inside its own try, so an exception there does not stop the
            // rest of the result setup.
            try {
                activity.closeLayout.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.getStackTrace();
            }

            activity.songName.setText(activity.outputName);
            activity.songPath.setText(path);
            activity.durationText.setVisibility(View.GONE);
            activity.formatText.setText(MediaUtils.getFileExtension(path));
            activity.artistName.setText(activity.getResources().getString(R.string.app_name));
            activity.progressLayout.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            activity.warningText.setVisibility(View.GONE);
            activity.songLayout.setVisibility(View.VISIBLE);


            if (Build.VERSION.SDK_INT >= 30)
                MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{path}, new String[]{"image/*"}, null);
        } else
            activity.showFailure();
    }
}
