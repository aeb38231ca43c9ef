/*
 * Makes the frame list's back control act like the system back button by forwarding each click to
 * the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowCreatedAllFrameActivity;

public class ShowFrameBackListener implements View.OnClickListener {

    public final ShowCreatedAllFrameActivity activity;

    public ShowFrameBackListener(ShowCreatedAllFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
