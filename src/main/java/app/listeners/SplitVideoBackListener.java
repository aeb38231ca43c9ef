/*
 * Gives the split video screen's back button the same effect as the system Back key by calling
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitVideoActivity;

public class SplitVideoBackListener implements View.OnClickListener{
    public final SplitVideoActivity activity;
    public SplitVideoBackListener(SplitVideoActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
