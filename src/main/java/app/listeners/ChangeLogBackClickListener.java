/*
 * Click handler that calls onBackPressed on the change log activity. The on-screen button thus
 * leaves the screen the same way the system Back key does.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ChangeLogActivity;

public class ChangeLogBackClickListener implements  View.OnClickListener {
    public final ChangeLogActivity activity;

    public ChangeLogBackClickListener(ChangeLogActivity changeLogActivity) {
        this.activity = changeLogActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
