/*
 * Makes the video-to-audio screen's back control behave like the system back key, through the
 * activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;

public class VideoToAudioBackListener  implements View.OnClickListener {
    public final VideoToAudioActivity activity;

    public VideoToAudioBackListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
