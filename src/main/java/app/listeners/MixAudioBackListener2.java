/*
 * Sends a click to the mix-audio activity's onBackPressed, so this control and the system back key
 * share one exit path.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.MixAudioActivity;

public class MixAudioBackListener2 implements View.OnClickListener {
    public final MixAudioActivity activity;
    public MixAudioBackListener2(MixAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
