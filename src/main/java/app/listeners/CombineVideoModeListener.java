/*
 * Opens the combine-video preview screen on a tap and passes two string extras that name the job
 * and its layout variant.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

public class CombineVideoModeListener implements View.OnClickListener {

    public final CombineVideoModeSelectionActivity activity;

    public CombineVideoModeListener(CombineVideoModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CombineVideoPreviewActivity.class);
        // Extras are matched by exact key string, so renaming a key or value here breaks the
        // lookup in the receiving screen.
        intent.putExtra("video_key", "combine_video");
        intent.putExtra("video_type", "four_combine_2");
        activity.startActivity(intent);
    }
}
