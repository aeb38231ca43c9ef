/*
 * Checks that the chosen kind of watermark has input before asking the preview activity to apply
 * it, and shows an alert toast when input is missing.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class WatermarkSaveListener implements View.OnClickListener {
    public final ShowWatermarkPreviewActivity activity;
    public WatermarkSaveListener(ShowWatermarkPreviewActivity showWatermarkPreviewActivity) {
        this.activity = showWatermarkPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        // Playback is paused on every click, even when the check then fails or the type matches
        // neither branch.
        activity.player.pause();

        // Type 1 needs an image path that is both non-null and non-empty; either failure shows the
        // same image alert.
        if (activity.watermarkType == 1) {
            if (activity.watermarkImagePath == null) {
                AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.watermark_image_alert_txt));
            } else if (activity.watermarkImagePath.isEmpty()) {
                AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.watermark_image_alert_txt));
            } else {
                activity.applyWatermark();
            }
        } else if (activity.watermarkType == 2) {
            // Type 2 needs non-empty watermark text; any other type value does nothing beyond the
            // pause.
            if (activity.watermarkText.getText().toString().isEmpty()) {
                AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.add_text_alert));
            } else {
                activity.applyWatermark();
            }
        }
    }
}
