/*
 * Click listener that forwards a tap to the slideshow settings activity's onBackPressed, so the
 * button acts like the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SlideShowSettingActivity;

/**
 * Handles the back action.
 */
public class SlideShowBackListener implements View.OnClickListener {

    public final SlideShowSettingActivity activity;

    public SlideShowBackListener(SlideShowSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
