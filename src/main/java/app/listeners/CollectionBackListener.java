/*
 * Makes an on-screen back control act like the system back button by forwarding each click to the
 * activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CollectionActivity;

public class CollectionBackListener implements View.OnClickListener {

    public final CollectionActivity activity;

    public CollectionBackListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
