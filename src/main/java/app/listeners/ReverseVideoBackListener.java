/*
 * Routes a click to the reverse video screen's back handling, so the button acts the same as the
 * system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ReverseVideoActivity;

public class ReverseVideoBackListener implements View.OnClickListener {
    public final ReverseVideoActivity activity;

    public ReverseVideoBackListener(ReverseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
