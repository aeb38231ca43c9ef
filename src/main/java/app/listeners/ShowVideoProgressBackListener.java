/*
 * Passes a click on the video progress screen's back button to onBackPressed, matching the system
 * Back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;

public class ShowVideoProgressBackListener implements View.OnClickListener{
    public final ShowVideoProgressActivity activity;
    public ShowVideoProgressBackListener(ShowVideoProgressActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
