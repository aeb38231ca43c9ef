/*
 * Passes a back-button click to the conversion activity's onBackPressed, which gives the on-screen
 * button the same result as the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ConvertVideoActivity;

/** @implNote click listener for back button */
public class ConvertVideoBackClickListener implements android.view.View.OnClickListener {

    private final ConvertVideoActivity activity;

    public ConvertVideoBackClickListener(ConvertVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // go back
        activity.onBackPressed();
    }
}
