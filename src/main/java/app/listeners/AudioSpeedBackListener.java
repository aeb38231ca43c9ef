/*
 * Click handler that passes a button press to the activity's onBackPressed, so it behaves the same
 * as the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;

public class AudioSpeedBackListener implements View.OnClickListener {
    public final AudioSpeedActivity activity;
    public AudioSpeedBackListener(AudioSpeedActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
