/*
 * Gives the panorama result screen's back control the same effect as the system back key, through
 * the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.PanoramaResultActivity;

public class PanoramaBackListener implements View.OnClickListener {
    public final PanoramaResultActivity activity;

    public PanoramaBackListener(PanoramaResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
