/*
 * Click handler that calls the activity's own onBackPressed. The on-screen button therefore acts
 * like the system Back key on this screen.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioBitrateActivity;

public class AudioBitrateBackClickListener implements  View.OnClickListener {
    public final AudioBitrateActivity activity;

    public AudioBitrateBackClickListener(AudioBitrateActivity audioBitrateActivity) {
        this.activity = audioBitrateActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
