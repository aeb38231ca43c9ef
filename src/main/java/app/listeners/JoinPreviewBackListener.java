/*
 * Makes the join preview's back control act like the system back button by forwarding each click
 * to the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.JoinPreviewActivity;

public class JoinPreviewBackListener implements View.OnClickListener {

    public final JoinPreviewActivity activity;

    public JoinPreviewBackListener(JoinPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
