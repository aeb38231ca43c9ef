/*
 * Sends a click to the new-collection activity's onBackPressed, so this control and the system
 * back key share one exit path.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.NewCollectionActivity;

public class NewCollectionBackListener implements View.OnClickListener {
    public final NewCollectionActivity activity;
    public NewCollectionBackListener(NewCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
