/*
 * Routes a back-button click to the activity's onBackPressed, so whatever the activity does on a
 * system back press also happens here.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CollectionActivity;

/** @implNote click listener for the back button */
public class CollectionBackClickListener implements android.view.View.OnClickListener {

    private final CollectionActivity activity;

    public CollectionBackClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // go back
        activity.onBackPressed();
    }
}
