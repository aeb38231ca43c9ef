/*
 * Click handler that lowers the activity's seekBarSecond by one step; SeekBar clamps progress at
 * its minimum, so at 0 a click changes nothing.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;

public class AudioMixDecreaseListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;
    public AudioMixDecreaseListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.seekBarSecond.setProgress(activity.seekBarSecond.getProgress() - 1);
    }
}
