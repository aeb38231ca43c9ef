/*
 * Lowers the video volume seekbar by one step per tap.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;

public class VideoVolumeDecreaseClickListener implements View.OnClickListener {

    private final VideoVolumeActivity activity;

    public VideoVolumeDecreaseClickListener(VideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ProgressBar clamps setProgress to its range, so at the minimum the value stays where it
        // is.
        activity.seekBar.setProgress(activity.seekBar.getProgress() - 1);
    }
}
