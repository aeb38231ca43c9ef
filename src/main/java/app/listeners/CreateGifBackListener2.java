/*
 * Click handler whose tap runs the GIF activity's onBackPressed, so this button follows the same
 * path as the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;

public class CreateGifBackListener2 implements View.OnClickListener {
    public final CreateGifActivity activity;

    public CreateGifBackListener2(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
