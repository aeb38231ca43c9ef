/*
 * Seek-bar listener that keeps the height bar proportional to the width bar and refreshes both
 * size labels.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.ResizeVideoActivity;

/**
 * Keeps the height seek bar in ratio with the width seek bar while the user drags.
 */
public class ResizeVideoSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ResizeVideoActivity activity;

    public ResizeVideoSeekListener(ResizeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code reports fromUser as false, so the height update below does not
        // re-enter here. The sync is also skipped when the activity's width and height progress
        // are equal.
        if (fromUser && activity.getWidthProgress() != activity.getHeightProgress()) {
            int widthProgress = activity.widthSeekBar.getProgress();
            activity.heightSeekBar
                    .setProgress(activity.getHeightMax() * widthProgress / activity.getWidthMax());
            activity.widthText.setText("" + activity.getWidthProgress());
            activity.heightText.setText("" + activity.getHeightProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
