/*
 * Handles a tap on the left-alignment control of the watermark preview. It records the choice in
 * the activity and left-aligns the watermark label. It then highlights the left icon and tints the
 * other two black.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import jp.gartenia.android.video_editor_pro.R;
import androidx.core.content.ContextCompat;

public class AlignLeftListener implements View.OnClickListener {
    public final ShowWatermarkPreviewActivity activity;

    public AlignLeftListener(ShowWatermarkPreviewActivity showWatermarkPreviewActivity) {
        this.activity = showWatermarkPreviewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.alignment = "left";
        activity.watermarkLabel.setGravity(Gravity.LEFT);
        // All three icons are re-tinted on every tap, so exactly one stays highlighted whatever
        // was selected before.
        activity.leftIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        activity.centerIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
        activity.rightIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
    }
}
