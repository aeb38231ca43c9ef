/*
 * Opens the combine-video preview screen with the four-clip grid layout when the attached view is
 * clicked.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

public class CombineVideoFourGridClickListener implements View.OnClickListener {
    public final CombineVideoModeSelectionActivity activity;

    public CombineVideoFourGridClickListener(CombineVideoModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CombineVideoPreviewActivity.class);
        // Both extras are fixed strings; only the "video_type" value "four_combine_1" sets this
        // button apart from the two-vertical button, which starts the same screen.
        intent.putExtra("video_key", "combine_video");
        intent.putExtra("video_type", "four_combine_1");
        activity.startActivity(intent);
    }
}
