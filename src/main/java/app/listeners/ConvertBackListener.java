/*
 * Forwards each click on a back control to the activity's onBackPressed, so it behaves the same as
 * the system back button.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ConvertVideoActivity;

public class ConvertBackListener implements View.OnClickListener {

    public final ConvertVideoActivity activity;

    public ConvertBackListener(ConvertVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
