/*
 * Click listener that forwards a tap to the omit-audio activity's onBackPressed, so the button
 * acts like the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;

/**
 * Handles the back action.
 */
public class OmitAudioBackListener implements View.OnClickListener {

    public final OmitAudioActivity activity;

    public OmitAudioBackListener(OmitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
