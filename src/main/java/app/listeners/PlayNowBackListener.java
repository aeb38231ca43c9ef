/*
 * Click handler whose tap runs the player screen's onBackPressed, so it follows the same path as
 * the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;

public class PlayNowBackListener implements View.OnClickListener {
    public final PlayNowActivity activity;

    public PlayNowBackListener(PlayNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
