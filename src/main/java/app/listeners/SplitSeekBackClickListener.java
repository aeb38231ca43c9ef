/*
 * Moves the split seekbar back by 1000 on each tap, for example from 3000 to 2000. At progress 0
 * or below, the tap does nothing.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitVideoActivity;

public class SplitSeekBackClickListener implements View.OnClickListener {
    private final SplitVideoActivity activity;
    public SplitSeekBackClickListener(SplitVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        int progress=this.activity.rangeSeekBar.getProgress();
        if (progress>0) {
            this.activity.rangeSeekBar.setProgress(progress - 1000);
        }
    }
}
