/*
 * Click handler that sends a tap to the GIF creator's onBackPressed, so the button acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CreateGifActivity;

public class CreateGifBackListener implements View.OnClickListener {

    private final CreateGifActivity activity;

    public CreateGifBackListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
