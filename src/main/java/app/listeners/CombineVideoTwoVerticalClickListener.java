/*
 * Opens the combine-video preview screen with the two-vertical layout when the attached view is
 * clicked.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

public class CombineVideoTwoVerticalClickListener implements View.OnClickListener {
    public final CombineVideoModeSelectionActivity activity;

    public CombineVideoTwoVerticalClickListener(CombineVideoModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CombineVideoPreviewActivity.class);
        // Both extras are fixed strings; only the "video_type" value "2vertical" sets this button
        // apart from the four-grid button, which starts the same screen.
        intent.putExtra("video_key", "combine_video");
        intent.putExtra("video_type", "2vertical");
        activity.startActivity(intent);
    }
}
