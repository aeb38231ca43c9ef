/*
 * Opens CombineVideoPreviewActivity from the mode selection screen, passing the combine key and
 * the name of the two-over-one layout as extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

/**
 * The three_linear_1 tile: two clips on top, one below. Opens the combine preview with
 * video_type "2_top_1_bottom".
 */
public class ThreePanelSubModeClickListener implements View.OnClickListener {

    private final CombineVideoModeSelectionActivity activity;

    public ThreePanelSubModeClickListener(CombineVideoModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CombineVideoPreviewActivity.class);
        intent.putExtra("video_key", "combine_video");
        // The fifth tile sends the same video_key; this value is the only extra that differs, as
        // that tile sends "1_left_2_right".
        intent.putExtra("video_type", "2_top_1_bottom");
        activity.startActivity(intent);
    }
}
