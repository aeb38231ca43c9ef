/*
 * Sets the second seekbar of the audio-mix preview to progress 50 on click.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;

public class AudioMixHalfVolumeClickListener implements View.OnClickListener {

    private final AudioMixPreviewActivity activity;

    public AudioMixHalfVolumeClickListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Setting progress in code still calls the seekbar's change listener, with fromUser false.
        activity.seekBarSecond.setProgress(50);
    }
}
