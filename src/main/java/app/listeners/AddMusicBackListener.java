/*
 * Routes a click to the add-music screen's back handling, so the button acts the same as the
 * system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AddMusicActivity;

public class AddMusicBackListener implements View.OnClickListener {
    public final AddMusicActivity activity;

    public AddMusicBackListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
