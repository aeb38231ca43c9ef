/*
 * Click handler that returns the split-audio slider to progress 0, the start of its range.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitAudioActivity;

public class SplitAudioResetListener implements View.OnClickListener {

    public final SplitAudioActivity activity;

    public SplitAudioResetListener(SplitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rangeSeekBar.setProgress(0);
    }
}
