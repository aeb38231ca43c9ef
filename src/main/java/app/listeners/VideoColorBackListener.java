/*
 * Click handler whose tap runs the color effect screen's onBackPressed, so it follows the same
 * path as the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoColorEffectActivity;

public class VideoColorBackListener implements View.OnClickListener {
    public final VideoColorEffectActivity activity;

    public VideoColorBackListener(VideoColorEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
