/*
 * Routes a click on the boomerang progress screen to the activity's own back handling, so the
 * button behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.BoomerangProgressActivity;

public class BoomerangBackClickListener implements View.OnClickListener {

    private final BoomerangProgressActivity activity;

    public BoomerangBackClickListener(BoomerangProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
