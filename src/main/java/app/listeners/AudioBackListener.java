/*
 * Makes the audio screen's back control act exactly like the system back key, by calling the
 * activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioActivity;

public class AudioBackListener implements View.OnClickListener {
    public final AudioActivity activity;

    public AudioBackListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
