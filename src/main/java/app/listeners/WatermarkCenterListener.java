/*
 * Handles a tap on the center-alignment control of the watermark preview. The activity's alignment
 * field becomes center and the label is centered. The center icon takes colorPrimary while the
 * left and right icons turn black.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import jp.gartenia.android.video_editor_pro.R;
import androidx.core.content.ContextCompat;

public class WatermarkCenterListener implements View.OnClickListener {
    public final ShowWatermarkPreviewActivity activity;

    public WatermarkCenterListener(ShowWatermarkPreviewActivity showWatermarkPreviewActivity) {
        this.activity = showWatermarkPreviewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.alignment = "center";
        activity.watermarkLabel.setGravity(Gravity.CENTER);
        // Every icon is tinted with MULTIPLY on each tap, so the previous highlight is cleared
        // whichever option was active.
        activity.leftIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
        activity.centerIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        activity.rightIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
    }
}
