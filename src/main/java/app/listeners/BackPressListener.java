/*
 * Lets an on-screen button act like the system back key on the progress screen by forwarding each
 * tap to the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;

public class BackPressListener implements View.OnClickListener {
    public final ShowProgressActivity activity;

    public BackPressListener(ShowProgressActivity showProgressActivity) {
        this.activity = showProgressActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
