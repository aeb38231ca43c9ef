/*
 * Makes the video-to-audio back control act like the system back button by forwarding each click
 * to the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;

public class VideoToAudioBackListener2 implements View.OnClickListener {

    public final VideoToAudioActivity activity;

    public VideoToAudioBackListener2(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
