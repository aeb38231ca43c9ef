/*
 * Passes a click on the attached view to the boomerang screen's onBackPressed, the same method the
 * system back action runs.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.BoomerangActivity;

public class BoomerangBackClickListener3 implements View.OnClickListener {
    public final BoomerangActivity activity;

    public BoomerangBackClickListener3(BoomerangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
