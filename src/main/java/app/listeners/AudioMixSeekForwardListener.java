/*
 * Steps the audio-mix preview's first seek bar forward by one progress unit on each click,
 * starting from its current progress.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;

public class AudioMixSeekForwardListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;

    public AudioMixSeekForwardListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekBarFirst.setProgress(activity.seekBarFirst.getProgress() + 1);
    }
}
