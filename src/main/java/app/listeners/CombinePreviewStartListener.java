/*
 * Opens the combined-video preview screen when tapped, passing extras that name the source as
 * combine_video and the layout as 2horizontal.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

public class CombinePreviewStartListener implements View.OnClickListener {
    public final CombineVideoModeSelectionActivity activity;

    public CombinePreviewStartListener(CombineVideoModeSelectionActivity combineVideoModeSelectionActivity) {
        this.activity = combineVideoModeSelectionActivity;
    }

    @Override
    public void onClick(View v) {
        // Both extras are constants, so every tap requests the same preview mode, whatever else is
        // set in the mode selection activity.
        Intent combineVideoPreviewActivity = new Intent(this.activity, CombineVideoPreviewActivity.class)
                .putExtra("video_key", "combine_video")
                .putExtra("video_type", "2horizontal");
        this.activity.startActivity(combineVideoPreviewActivity);
    }
}
