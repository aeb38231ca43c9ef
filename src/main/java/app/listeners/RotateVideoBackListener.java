/*
 * Click handler whose tap runs the rotate screen's onBackPressed, so it follows the same path as
 * the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.RotateVideoActivity;

public class RotateVideoBackListener implements View.OnClickListener {
    public final RotateVideoActivity activity;

    public RotateVideoBackListener(RotateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
