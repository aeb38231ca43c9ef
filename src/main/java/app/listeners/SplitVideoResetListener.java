/*
 * Reset button for the split screen: it sets the activity's range seek bar progress to 0 and does
 * nothing else.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitVideoActivity;

public class SplitVideoResetListener implements View.OnClickListener {
    public final SplitVideoActivity activity;

    public SplitVideoResetListener(SplitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rangeSeekBar.setProgress(0);
    }
}
