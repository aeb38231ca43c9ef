/*
 * Forwards taps on the back control to the activity's onBackPressed, so the button and the system
 * back key act the same.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ReverseAudioActivity;

public class ReverseAudioBackListener implements View.OnClickListener {
    public final ReverseAudioActivity activity;

    public ReverseAudioBackListener(ReverseAudioActivity reverseAudioActivity) {
        this.activity = reverseAudioActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
