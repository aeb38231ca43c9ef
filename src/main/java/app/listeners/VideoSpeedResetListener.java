/*
 * Resets the speed seek bar to position 50 on tap; a change listener on the bar is notified only
 * if the position actually changes.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;

public class VideoSpeedResetListener implements View.OnClickListener {
    public final VideoSpeedActivity activity;
    public VideoSpeedResetListener(VideoSpeedActivity videoSpeedActivity){
        this.activity = videoSpeedActivity;
    }
    @Override
    public void onClick(View v) {
        activity.speedSeekBar.setProgress(50);
    }
}
