/*
 * Sends clicks on the combine mode selection screen's back control to the activity's
 * onBackPressed, so it behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;

public class CombineModeBackListener implements View.OnClickListener {
    public final CombineVideoModeSelectionActivity activity;

    public CombineModeBackListener(CombineVideoModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
