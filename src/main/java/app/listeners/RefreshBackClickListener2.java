/*
 * Routes a back-button click to the refresh activity's onBackPressed, giving the button the same
 * effect as the system back press.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.RefreshActivity;

public class RefreshBackClickListener2 implements View.OnClickListener {
    public final RefreshActivity activity;

    public RefreshBackClickListener2(RefreshActivity refreshActivity) {
        this.activity = refreshActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
