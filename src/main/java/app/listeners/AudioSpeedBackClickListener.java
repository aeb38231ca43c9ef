/*
 * Handles a back-button click by passing it to the activity's own back handling, so the activity
 * decides what going back means.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;

/** @implNote click listener for the back button */
public class AudioSpeedBackClickListener implements android.view.View.OnClickListener {

    private final AudioSpeedActivity activity;

    public AudioSpeedBackClickListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // go back
        activity.onBackPressed();
    }
}
