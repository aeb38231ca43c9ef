/*
 * Forwards a tap on the bound view to RefreshActivity.onBackPressed, so the view behaves as the
 * screen's back action.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.RefreshActivity;

public class RefreshBackClickListener implements View.OnClickListener {
    private final RefreshActivity activity;
    public RefreshBackClickListener(RefreshActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
