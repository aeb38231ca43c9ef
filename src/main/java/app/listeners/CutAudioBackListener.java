/*
 * Lets a view on the cut audio screen act as Back by forwarding its click to the activity's
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;

public class CutAudioBackListener implements View.OnClickListener{
    public final CutAudioActivity activity;
    public CutAudioBackListener(CutAudioActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
