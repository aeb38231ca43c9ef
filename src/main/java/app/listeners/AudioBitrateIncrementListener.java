/*
 * Raises the activity's bitrate seek bar by one step on each click, reading its current progress
 * and writing back one more.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioBitrateActivity;

public class AudioBitrateIncrementListener implements View.OnClickListener{
    public final AudioBitrateActivity activity;
    public AudioBitrateIncrementListener(AudioBitrateActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.rangeSeekBar.setProgress(activity.rangeSeekBar.getProgress() + 1);
    }
}
