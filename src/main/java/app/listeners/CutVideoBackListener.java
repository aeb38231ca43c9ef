/*
 * Click handler that sends a tap on the cut-video back control to the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutVideoActivity;

public class CutVideoBackListener implements View.OnClickListener {

    public final CutVideoActivity activity;

    public CutVideoBackListener(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
