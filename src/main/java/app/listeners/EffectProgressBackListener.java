/*
 * Makes the effect progress screen's back control behave like the system back key by calling the
 * activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.EffectProgressActivity;

public class EffectProgressBackListener implements View.OnClickListener {
    public final EffectProgressActivity activity;

    public EffectProgressBackListener(EffectProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
