/*
 * Click handler that moves the audio mix preview's first seek bar down by one step. The step is
 * taken from the bar's current progress, so each tap is relative to where the bar sits.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;

public class AudioMixProgressDecrementListener implements View.OnClickListener {

    private final AudioMixPreviewActivity activity;

    public AudioMixProgressDecrementListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekBarFirst.setProgress(activity.seekBarFirst.getProgress() - 1);
    }
}
