/*
 * Click handler that gives SlideShowSettingActivity's back control the same effect as the system
 * back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SlideShowSettingActivity;

public class SlideShowBackClickListener2 implements View.OnClickListener {
    public final SlideShowSettingActivity activity;
    public SlideShowBackClickListener2(SlideShowSettingActivity ax)
    {
        this.activity = ax;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
