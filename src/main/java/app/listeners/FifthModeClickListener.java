package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

/**
 * The fifth_linear tile: one clip on the left, two stacked on the right. Opens the combine
 * preview with video_type "1_left_2_right".
 */
public class FifthModeClickListener implements View.OnClickListener {

    private final CombineVideoModeSelectionActivity activity;

    public FifthModeClickListener(CombineVideoModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CombineVideoPreviewActivity.class);
        intent.putExtra("video_key", "combine_video");
        intent.putExtra("video_type", "1_left_2_right");
        activity.startActivity(intent);
    }
}
