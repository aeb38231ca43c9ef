/*
 * Resets the volume screen's seekbar to progress 50 on click; any progress listener on that
 * seekbar is notified just as for a change made in code.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;

public class VideoVolumeResetListener implements View.OnClickListener {
    public final VideoVolumeActivity activity;

    public VideoVolumeResetListener(VideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.seekBar.setProgress(50);
    }
}
