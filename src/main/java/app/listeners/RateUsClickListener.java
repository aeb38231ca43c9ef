package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

/**
 * The video hub's "rate us" row: opens the app's store listing.
 */
public class RateUsClickListener implements View.OnClickListener {
    private final VideoActivity activity;

    public RateUsClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppApplication.openPlayStoreListing(this.activity);
    }
}
