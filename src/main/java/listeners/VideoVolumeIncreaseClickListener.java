package listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;

/**
 * The volume screen's plus button: raises the volume bar by one step.
 */
public class VideoVolumeIncreaseClickListener implements View.OnClickListener {

    private final VideoVolumeActivity activity;

    public VideoVolumeIncreaseClickListener(VideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // SeekBar clamps values above its maximum, so repeated taps stop at the top.
        activity.seekBar.setProgress(activity.seekBar.getProgress() + 1);
    }
}
