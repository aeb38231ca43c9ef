/*
 * Click handler that sets the activity's public rangeSeekBar field back to progress 0 on every
 * tap. It keeps no other state than the activity reference.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioBitrateActivity;

public class AudioBitrateResetClickListener implements  View.OnClickListener {
    public final AudioBitrateActivity activity;

    public AudioBitrateResetClickListener(AudioBitrateActivity audioBitrateActivity) {
        this.activity = audioBitrateActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.rangeSeekBar.setProgress(0);
    }
}
