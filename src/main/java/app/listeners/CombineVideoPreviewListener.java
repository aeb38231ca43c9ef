/*
 * Opens the combine-video preview from the mode selection screen on click, passing video_key
 * "combine_video" and video_type "four_combine_5" as extras for the preview to read. The selection
 * screen is not finished, so back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

public class CombineVideoPreviewListener implements View.OnClickListener {
    public final CombineVideoModeSelectionActivity activity;

    public CombineVideoPreviewListener(CombineVideoModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent b = new Intent(activity, CombineVideoPreviewActivity.class);
        b.putExtra("video_key", "combine_video");
        b.putExtra("video_type", "four_combine_5");
        activity.startActivity(b);
    }
}
