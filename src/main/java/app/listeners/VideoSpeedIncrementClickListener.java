/*
 * Raises the speed seekbar by one step per click; setProgress clamps at the bar's maximum and
 * fires the bar's own change listener.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;

public class VideoSpeedIncrementClickListener implements View.OnClickListener {
    public final VideoSpeedActivity activity;

    public VideoSpeedIncrementClickListener(VideoSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.speedSeekBar.setProgress(
          activity.speedSeekBar.getProgress() + 1);
    }
}
