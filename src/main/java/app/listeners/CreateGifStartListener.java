/*
 * Checks the GIF settings before the cut starts. It needs a selected range, a nonzero width and
 * height, and a nonzero frame rate no higher than the source video's rate, or no higher than 25
 * when that rate reads as 0. Each failed check shows a toast and nothing starts. On success,
 * onCutRequested gets the frame-rate text.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import app.helper.MediaUtils;

public class CreateGifStartListener implements View.OnClickListener {
    public final CreateGifActivity activity;
    public CreateGifStartListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String frameStr = activity.frame_edittext.getText().toString();
        // A range counts as unselected only when both ends are 0, so a range from 0 to N passes.
        if (activity.minValue == 0 && activity.maxValue == 0) { // エラー
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.select_range_error));
        } else if (activity.width_seek_bar.getProgress() == 0 || activity.height_seek_bar.getProgress() == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.width_height_error));
        } else if (frameStr.isEmpty() || Integer.parseInt(frameStr) == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.frame_per_second_error));
        } else {
            // A reported rate of 0 makes 25 the cap. For example, 30 frames against such a video
            // shows the range toast "1 to 25".
            if (MediaUtils.getVideoFrameRate(activity.video.path) == 0) {
                if (Integer.parseInt(frameStr) <= 25) {
                    activity.onCutRequested(frameStr);
                } else {
                    AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.allowed_range) + " 1 " + activity.getResources().getString(R.string.to) + " 25");
                }
            } else {
                // The rate is read from the file again for the check and for the message. With a
                // 24 fps source, 24 passes and 25 shows "1 to 24".
                if (Integer.parseInt(frameStr) <= MediaUtils.getVideoFrameRate(activity.video.path)) {
                    activity.onCutRequested(frameStr);
                } else {
                    AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.allowed_range) + " 1 " + activity.getResources().getString(R.string.to) + " " + MediaUtils.getVideoFrameRate(activity.video.path));
                }
            }
        }
    }
}
