/*
 * Calls the cut audio activity's onBackPressed on click, so this button leaves the screen the way
 * the system Back key does.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;

public class CutAudioBackButtonListener implements View.OnClickListener{
    public final CutAudioActivity activity;
    public CutAudioBackButtonListener(CutAudioActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
