/*
 * Routes a tap on the bound view to the capture activity's onBackPressed, so it acts like the back
 * action for that screen.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.BoomerangVideoCaptureActivity;

public class BoomerangBackClickListener2 implements View.OnClickListener {
    private final BoomerangVideoCaptureActivity activity;
    public BoomerangBackClickListener2(BoomerangVideoCaptureActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
