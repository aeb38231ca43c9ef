/*
 * Sends a click on the convert audio screen's back button through onBackPressed, so it acts the
 * same as the system Back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ConvertAudioActivity;

public class ConvertAudioBackListener implements View.OnClickListener{
    public final ConvertAudioActivity activity;
    public ConvertAudioBackListener(ConvertAudioActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
