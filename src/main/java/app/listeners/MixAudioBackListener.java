/*
 * Click handler that makes the mix-audio back control behave like the system back key by calling
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.MixAudioActivity;

public class MixAudioBackListener implements View.OnClickListener {

    public final MixAudioActivity activity;

    public MixAudioBackListener(MixAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
