/*
 * Switches the watermark to right alignment on click. The alignment field becomes "right", the
 * watermark layout's gravity is set, and the three alignment icons are retinted so that only the
 * right one shows the primary color.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;
import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;
import jp.gartenia.android.video_editor_pro.R;

public class ShowWatermarkRightClickListener implements View.OnClickListener {
    public final ShowWatermarkPreviewActivity activity;

    public ShowWatermarkRightClickListener(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alignment = "right";
        // The gravity value 5 is Gravity.RIGHT, which pushes the watermark content to the right
        // edge.
        activity.watermarkLayout.setGravity(5);
        activity.leftAlignIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
        activity.rightAlignIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        activity.centerAlignIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
    }
}
