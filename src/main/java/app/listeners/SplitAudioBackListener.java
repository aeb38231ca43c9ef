/*
 * Routes a click to the split audio screen's back handling, so the button acts the same as the
 * system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitAudioActivity;

public class SplitAudioBackListener implements View.OnClickListener {
    public final SplitAudioActivity activity;

    public SplitAudioBackListener(SplitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
