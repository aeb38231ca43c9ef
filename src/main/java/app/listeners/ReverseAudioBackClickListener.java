/*
 * Ends the reverse-audio screen on click by calling its onBackPressed, so the screen's own back
 * handling runs.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ReverseAudioActivity;

public class ReverseAudioBackClickListener implements View.OnClickListener {
    public final ReverseAudioActivity activity;

    public ReverseAudioBackClickListener(ReverseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
