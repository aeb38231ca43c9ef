/*
 * Click handler that sends a tap to the combine-video preview's onBackPressed, so the button acts
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

public class CombineVideoBackListener implements View.OnClickListener {

    private final CombineVideoPreviewActivity activity;

    public CombineVideoBackListener(CombineVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
