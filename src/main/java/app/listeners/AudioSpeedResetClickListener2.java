/*
 * Click handler that puts AudioSpeedActivity's pitch seek bar back at progress 50; if the value
 * changes, the bar's own change listener fires.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;

public class AudioSpeedResetClickListener2 implements View.OnClickListener {
    public final AudioSpeedActivity activity;
    public AudioSpeedResetClickListener2(AudioSpeedActivity a)
    {
        this.activity = a;
    }
    @Override
    public void onClick(View v) {
        activity.pitchSeekBar.setProgress(50);
    }
}
