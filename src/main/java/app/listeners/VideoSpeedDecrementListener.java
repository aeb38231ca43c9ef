/*
 * Lowers the speed slider by one step per tap; at the minimum, SeekBar clamps the value, so
 * further taps have no effect.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;

public class VideoSpeedDecrementListener implements View.OnClickListener {

    public final VideoSpeedActivity activity;

    public VideoSpeedDecrementListener(VideoSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.speedSeekBar.setProgress(activity.speedSeekBar.getProgress() - 1);
    }
}
