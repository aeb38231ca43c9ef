/*
 * Opens the combine-video preview in its two-left-one-right layout when this mode is tapped.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

public class CombineVideoTwoLeftOneRightClickListener implements View.OnClickListener {

    private final CombineVideoModeSelectionActivity activity;

    public CombineVideoTwoLeftOneRightClickListener(CombineVideoModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CombineVideoPreviewActivity.class);
        // These two fixed extras are the only data passed; no video paths are sent from here.
        intent.putExtra("video_key", "combine_video");
        intent.putExtra("video_type", "2_left_1_right");
        activity.startActivity(intent);
    }
}
