/*
 * Closes the add-music preview screen the same way the system back key would, by passing the click
 * to the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AddMusicPreviewActivity;

public class AddMusicBackListener2 implements View.OnClickListener {
    public final AddMusicPreviewActivity activity;

    public AddMusicBackListener2(AddMusicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
