/*
 * Click handler that routes a tap on the audio-mix preview's back control into the activity's
 * onBackPressed, matching the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;

public class AudioMixBackListener implements View.OnClickListener {

    public final AudioMixPreviewActivity activity;

    public AudioMixBackListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
