/*
 * Starts image selection for the watermark. It marks the watermark as type 1, then opens
 * SelectImageActivity for a result under the activity's request code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SelectImageActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowWatermarkPreviewActivity;

public class WatermarkSelectImageListener implements View.OnClickListener {
    public final ShowWatermarkPreviewActivity activity;
    public WatermarkSelectImageListener(ShowWatermarkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The type is set before the picker opens, so it already reads 1 when the result reaches
        // the activity.
        activity.watermarkType = 1;
        Intent intent = new Intent(activity, SelectImageActivity.class);
        intent.putExtra("from_where", "watermark");
        activity.startActivityForResult(intent, activity.pickImageRequestCode);
    }
}
