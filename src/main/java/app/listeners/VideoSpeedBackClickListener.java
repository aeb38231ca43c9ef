/*
 * Click handler that makes VideoSpeedActivity's back control act like the system back key.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoSpeedActivity;

public class VideoSpeedBackClickListener implements View.OnClickListener {
    public final VideoSpeedActivity activity;
    public VideoSpeedBackClickListener(VideoSpeedActivity a)
    {
        this.activity = a;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
