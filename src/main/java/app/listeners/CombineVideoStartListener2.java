/*
 * Click handler that opens CombineVideoPreviewActivity from the mode selection screen with two
 * fixed extras. The selection activity is not finished, so going back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

/** Start combine video preview. */
public class CombineVideoStartListener2 implements View.OnClickListener {
    public final CombineVideoModeSelectionActivity activity;
    public CombineVideoStartListener2(CombineVideoModeSelectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent q = new Intent(activity, CombineVideoPreviewActivity.class);
        q.putExtra("video_key", "combine_video");
        // video_type goes in as the string "3", not an int, so the receiver has to read it with
        // getStringExtra.
        q.putExtra("video_type", "3");
        activity.startActivity(q);
    }
}
