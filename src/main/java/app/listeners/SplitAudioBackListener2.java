/*
 * Click handler that calls the activity's onBackPressed, so clicking it behaves the same as the
 * system back action.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitAudioActivity;

public class SplitAudioBackListener2 implements View.OnClickListener {
    public final SplitAudioActivity activity;

    public SplitAudioBackListener2(SplitAudioActivity splitAudioActivity) {
        this.activity = splitAudioActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
