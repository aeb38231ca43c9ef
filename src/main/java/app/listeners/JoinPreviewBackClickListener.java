/*
 * Click handler that gives JoinPreviewActivity's on-screen back control the same effect as the
 * system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.JoinPreviewActivity;

public class JoinPreviewBackClickListener implements View.OnClickListener {
    public final JoinPreviewActivity activity;
    public JoinPreviewBackClickListener(JoinPreviewActivity j)
    {
        this.activity = j;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
