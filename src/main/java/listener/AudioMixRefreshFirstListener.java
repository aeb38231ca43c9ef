package listener;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;

public class AudioMixRefreshFirstListener implements View.OnClickListener {

    private final AudioMixPreviewActivity activity;

    public AudioMixRefreshFirstListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resets the first track's seekbar to 50, i.e. volume 1.0; the second is untouched.
        activity.seekBarFirst.setProgress(50);
    }
}
