/*
 * Ends the boomerang screen on click by calling its onBackPressed, so the screen's own back
 * handling runs.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.BoomerangActivity;

public class BoomerangReturnClickListener implements View.OnClickListener {
    public final BoomerangActivity activity;

    public BoomerangReturnClickListener(BoomerangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
