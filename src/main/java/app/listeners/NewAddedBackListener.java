/*
 * Makes an on-screen back button behave like the system back key by passing each tap to the
 * activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;

public class NewAddedBackListener implements View.OnClickListener {
    public final NewAddedProgressActivity activity;

    public NewAddedBackListener(NewAddedProgressActivity newAddedProgressActivity) {
        this.activity = newAddedProgressActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
