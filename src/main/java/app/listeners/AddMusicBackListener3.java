/*
 * Click handler that routes a tap to the add-music preview's onBackPressed, so the on-screen
 * button does what the system back key does.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AddMusicPreviewActivity;

public class AddMusicBackListener3 implements View.OnClickListener {

    private final AddMusicPreviewActivity activity;

    public AddMusicBackListener3(AddMusicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
