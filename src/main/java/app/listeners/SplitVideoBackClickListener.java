/*
 * Back button handler for the split screen, forwarding the click to the activity's onBackPressed
 * so both act the same.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitVideoActivity;

public class SplitVideoBackClickListener implements View.OnClickListener {
    public final SplitVideoActivity activity;

    public SplitVideoBackClickListener(SplitVideoActivity splitVideoActivity) {
        this.activity = splitVideoActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
