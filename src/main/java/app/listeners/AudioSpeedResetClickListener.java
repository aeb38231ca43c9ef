/*
 * Click handler that sets the activity's speedSeekBar to progress 50 on every tap, so this reset
 * always lands on the same middle value.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;

public class AudioSpeedResetClickListener implements  View.OnClickListener {
    public final AudioSpeedActivity activity;

    public AudioSpeedResetClickListener(AudioSpeedActivity audioSpeedActivity) {
        this.activity = audioSpeedActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.speedSeekBar.setProgress(50);
    }
}
