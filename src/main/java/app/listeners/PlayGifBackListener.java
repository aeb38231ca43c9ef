/*
 * Click handler whose tap runs the GIF player's onBackPressed, so it follows the same path as the
 * system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.PlayGIFActivity;

public class PlayGifBackListener implements View.OnClickListener {
    public final PlayGIFActivity activity;

    public PlayGifBackListener(PlayGIFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
