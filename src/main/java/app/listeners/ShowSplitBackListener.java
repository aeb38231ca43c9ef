/*
 * Routes a click to the split progress screen's back handling, so the button acts the same as the
 * system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowSplitProgressActivity;

public class ShowSplitBackListener implements View.OnClickListener {
    public final ShowSplitProgressActivity activity;

    public ShowSplitBackListener(ShowSplitProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
