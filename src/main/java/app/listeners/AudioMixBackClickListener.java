/*
 * Closes the audio mix preview screen when the attached view is clicked, by handing the click to
 * the activity's back handling.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;

public class AudioMixBackClickListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;

    public AudioMixBackClickListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
