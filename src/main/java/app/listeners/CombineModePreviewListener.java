/*
 * Opens CombineVideoPreviewActivity for the combine-video flow with video_type "four_combine_3".
 * It differs from CombineModeFourFourListener only in that type string.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

public class CombineModePreviewListener implements View.OnClickListener {
    public final CombineVideoModeSelectionActivity activity;
    public CombineModePreviewListener(CombineVideoModeSelectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CombineVideoPreviewActivity.class);
        // Both extras are plain strings that the preview screen reads by key.
        intent.putExtra("video_key", "combine_video");
        intent.putExtra("video_type", "four_combine_3");
        activity.startActivity(intent);
    }
}
