/*
 * Keeps ResizeVideoActivity's width bar proportional to its height bar while the user drags, and
 * refreshes both labels.
 */
package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.ResizeVideoActivity;

public class ResizeVideoSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final ResizeVideoActivity activity;
    public ResizeVideoSeekListener2(ResizeVideoActivity ac)
    {
        this.activity = ac;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
        // Only changes made by the user are handled, and only while the two progress values
        // differ.
        if (b) {
            if (activity.getWidthProgress() != activity.getHeightProgress()) {
                int progress = activity.heightSeekBar.getProgress();
                // Width scales by the ratio of the maxima. For example, width max 1920, height max
                // 1080 and height 540 give 1920*540/1080 = 960; integer division truncates.
                activity.widthSeekBar.setProgress(activity.getWidthMax() * progress / activity.getHeightMax());
                activity.widthText.setText("" + activity.getWidthProgress());
                activity.heightText.setText("" + activity.getHeightProgress());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
